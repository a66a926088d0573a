/*
 * Twenty Android string resource ids, named stringRes01 to stringRes20, whose values rise with the
 * number. The fields are not final, so they are not compile-time constants: the compiler does not
 * inline them, and each read sees the value the field holds at that moment, including any value
 * reassigned at run time.
 */
package app.resources5;

// Android resource ids.
public abstract class StringResIds {
    public static int stringRes01 = 2131952972;
    public static int stringRes02 = 2131953765;
    public static int stringRes03 = 2131953853;
    public static int stringRes04 = 2131954656;
    public static int stringRes05 = 2131954658;
    public static int stringRes06 = 2131954661;
    public static int stringRes07 = 2131954667;
    public static int stringRes08 = 2131954668;
    public static int stringRes09 = 2131954670;
    public static int stringRes10 = 2131954671;
    public static int stringRes11 = 2131954673;
    public static int stringRes12 = 2131954675;
    public static int stringRes13 = 2131954676;
    public static int stringRes14 = 2131954683;
    public static int stringRes15 = 2131954689;
    public static int stringRes16 = 2131954692;
    public static int stringRes17 = 2131954693;
    public static int stringRes18 = 2131954695;
    public static int stringRes19 = 2131954696;
    public static int stringRes20 = 2131954704;
}
