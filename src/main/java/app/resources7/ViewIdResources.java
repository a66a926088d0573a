package app.resources7;

/**
 * These ids are not final, so they are not compile-time constants. Callers read the current value
 * at run time instead of inlining it. The letters only order the names.
 */
public abstract class ViewIdResources {
    public static int viewIdA = 2131296383;
    public static int viewIdB = 2131296388;
    public static int viewIdC = 2131296398;
    public static int viewIdD = 2131296412;
    public static int viewIdE = 2131296413;
    public static int viewIdF = 2131296414;
    public static int viewIdG = 2131296429;
    public static int viewIdH = 2131296430;
    public static int viewIdI = 2131296462;
    public static int viewIdJ = 2131296650;
    public static int viewIdK = 2131296651;
    public static int viewIdL = 2131296920;
    public static int viewIdM = 2131296944;
    public static int viewIdN = 2131296992;
    public static int viewIdO = 2131297011;
    public static int viewIdP = 2131297024;
    public static int viewIdQ = 2131297095;
    public static int viewIdR = 2131297229;
    public static int viewIdS = 2131297323;
    public static int viewIdT = 2131297567;
    public static int viewIdU = 2131297586;
}
