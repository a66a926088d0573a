/*
 * Static, non-final int fields, each equal to the number in its name, so readers fetch them at run
 * time rather than inlining them.
 */
package app.resid;

public abstract class Dimens {
    /**
     * Values rise in declaration order, so insert new fields by number.
     */
    public static int dimen_2131165265 = 2131165265;
    public static int dimen_2131165283 = 2131165283;
    public static int dimen_2131165288 = 2131165288;
    public static int dimen_2131165289 = 2131165289;
    public static int dimen_2131165290 = 2131165290;
    public static int dimen_2131165291 = 2131165291;
    public static int dimen_2131165313 = 2131165313;
    public static int dimen_2131166195 = 2131166195;
    public static int dimen_2131166442 = 2131166442;
    public static int dimen_2131166443 = 2131166443;
    public static int dimen_2131166474 = 2131166474;
    public static int dimen_2131166475 = 2131166475;
    public static int dimen_2131166521 = 2131166521;
}
