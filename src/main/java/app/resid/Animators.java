/*
 * Three static int fields, each holding the number in its name.
 */
package app.resid;

public abstract class Animators {
    public static int animator_2131034119 = 2131034119;
    public static int animator_2131034121 = 2131034121;
    public static int animator_2131034123 = 2131034123;
}
