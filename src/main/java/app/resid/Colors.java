/*
 * Static int fields, each equal to the number in its name. They are not final, so they are not
 * compile-time constants, cannot be switch case labels, and are read at run time.
 */
package app.resid;

public abstract class Colors {
    /**
     * Values rise in declaration order, so a new field keeps that order if placed by its number.
     */
    public static int color_2131099693 = 2131099693;
    public static int color_2131099694 = 2131099694;
    public static int color_2131099695 = 2131099695;
    public static int color_2131099696 = 2131099696;
    public static int color_2131099697 = 2131099697;
    public static int color_2131099723 = 2131099723;
    public static int color_2131099823 = 2131099823;
    public static int color_2131100734 = 2131100734;
    public static int color_2131100768 = 2131100768;
    public static int color_2131100780 = 2131100780;
    public static int color_2131100781 = 2131100781;
    public static int color_2131100782 = 2131100782;
    public static int color_2131100797 = 2131100797;
    public static int color_2131100799 = 2131100799;
    public static int color_2131100801 = 2131100801;
    public static int color_2131100806 = 2131100806;
    public static int color_2131100822 = 2131100822;
}
