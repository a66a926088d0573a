/*
 * Groups twenty int ids, iconResA through iconResT, as static fields read by class name; being
 * abstract with no methods, the class only serves as a namespace.
 */
package app.res;

/**
 * Resource ids.
 */
public abstract class IconRes {
    /**
     * These fields are not final, so they can be reassigned at runtime and cannot serve as switch
     * case labels.
     */
    public static int iconResA = 2131231057;
    public static int iconResB = 2131231058;
    public static int iconResC = 2131231059;
    public static int iconResD = 2131231062;
    public static int iconResE = 2131231063;
    public static int iconResF = 2131231064;
    public static int iconResG = 2131231065;
    public static int iconResH = 2131231069;
    public static int iconResI = 2131231071;
    public static int iconResJ = 2131231072;
    public static int iconResK = 2131231074;
    public static int iconResL = 2131231075;
    public static int iconResM = 2131231079;
    public static int iconResN = 2131231080;
    public static int iconResO = 2131231081;
    public static int iconResP = 2131231082;
    public static int iconResQ = 2131231092;
    public static int iconResR = 2131231094;
    public static int iconResS = 2131231095;
    public static int iconResT = 2131231096;
}
