/*
 * Copies sixteen layout resource ids, a through p, into public static fields when the class
 * initializes. The fields are not final, so any code can reassign them, and every later reader
 * then sees the new value.
 */
package app.antivirus2;

public abstract class LayoutIds {
    /**
     * Each value is read from the generated R.layout class once, when LayoutIds is first loaded.
     */
    public static int LAYOUT_a = R.layout.layout_a;
    public static int LAYOUT_b = R.layout.layout_b;
    public static int LAYOUT_c = R.layout.layout_c;
    public static int LAYOUT_d = R.layout.layout_d;
    public static int LAYOUT_e = R.layout.layout_e;
    public static int LAYOUT_f = R.layout.layout_f;
    public static int LAYOUT_g = R.layout.layout_g;
    public static int LAYOUT_h = R.layout.layout_h;
    public static int LAYOUT_i = R.layout.layout_i;
    public static int LAYOUT_j = R.layout.layout_j;
    public static int LAYOUT_k = R.layout.layout_k;
    public static int LAYOUT_l = R.layout.layout_l;
    public static int LAYOUT_m = R.layout.layout_m;
    public static int LAYOUT_n = R.layout.layout_n;
    public static int LAYOUT_o = R.layout.layout_o;
    public static int LAYOUT_p = R.layout.layout_p;
}
