/*
 * Holds ten int values as mutable static fields, color0 to color9, each exactly one above the
 * field before it.
 */
package app.resources;

/**
 * These fields are not final, so they are not compile-time constants and every read fetches the
 * current value.
 */
public abstract class ColorIds {
    public static int color0 =                    2131099683;
    public static int color1 =                    2131099684;
    public static int color2 =                    2131099685;
    public static int color3 =                    2131099686;
    public static int color4 =                    2131099687;
    public static int color5 =                    2131099688;
    public static int color6 =                    2131099689;
    public static int color7 =                    2131099690;
    public static int color8 =                    2131099691;
    public static int color9 =                    2131099692;
}
