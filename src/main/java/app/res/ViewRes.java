/*
 * Nineteen int ids, viewResA to viewResS, held as static, non-final fields; they are declared in
 * ascending value order but with irregular gaps, so no id can be derived from its neighbour.
 */
package app.res;

/**
 * Resource ids.
 */
public abstract class ViewRes {
    public static int viewResA = 2131296511;
    public static int viewResB = 2131296582;
    public static int viewResC = 2131296610;
    public static int viewResD = 2131296628;
    public static int viewResE = 2131296648;
    public static int viewResF = 2131296659;
    public static int viewResG = 2131296716;
    public static int viewResH = 2131296787;
    public static int viewResI = 2131296809;
    public static int viewResJ = 2131296920;
    public static int viewResK = 2131296931;
    public static int viewResL = 2131296990;
    public static int viewResM = 2131297114;
    /**
     * viewResN and viewResO are the only adjacent pair here, differing by one.
     */
    public static int viewResN = 2131297287;
    public static int viewResO = 2131297288;
    public static int viewResP = 2131297303;
    public static int viewResQ = 2131297450;
    public static int viewResR = 2131297572;
    public static int viewResS = 2131297620;
}
