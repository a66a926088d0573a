/*
 * Four Android resource ids held in non-final static fields, so they can be reassigned at run
 * time.
 */
package app.resources5;

// Android resource ids.
public abstract class LayoutResIds {
    public static int labelResId = 2131230961;
    public static int imageResId = 2131230978;
    public static int iconResId = 2131231026;
    public static int colorResId = 2131231043;
}
