package app.resources7;

/**
 * The ids are not final, so callers read them at run time instead of inlining them.
 */
public abstract class LayoutResources {
    public static int layoutResA = 2131492935;
    public static int layoutResB = 2131492936;
    public static int layoutResC = 2131492939;
    public static int layoutResD = 2131492940;
    public static int layoutResE = 2131492942;
    public static int layoutResF = 2131492943;
}
