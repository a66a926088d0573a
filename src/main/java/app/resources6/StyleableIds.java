/*
 * Holds six integer arrays of attribute ids, plus index fields that point into them, all filled
 * once when the class initializes. STYLEABLE_R is set by its field initializer, which runs before
 * the static block because it is declared earlier. The block then builds the other five arrays and
 * gives each group of index fields the positions 0 upward within its array's length.
 */
package app.resources6;

public abstract class StyleableIds {
    public static int[] STYLEABLE_A;
    public static int STYLE_B;
    public static int STYLE_C;
    public static int STYLE_D;
    public static int[] STYLEABLE_E;
    public static int STYLE_F;
    public static int STYLE_G;
    public static int STYLE_H;
    public static int STYLE_I;
    public static int STYLE_J;
    public static int STYLE_K;
    public static int STYLE_L;
    public static int STYLE_M;
    public static int STYLE_N;
    public static int STYLE_O;
    public static int STYLE_P;
    public static int STYLE_Q;
    public static int STYLE_S;
    public static int STYLE_T;
    public static int[] STYLEABLE_a;
    public static int STYLE_b;
    public static int STYLE_c;
    public static int STYLE_d;
    public static int STYLE_e;
    public static int STYLE_f;
    public static int[] STYLEABLE_g;
    public static int STYLE_h;
    public static int STYLE_i;
    public static int STYLE_j;
    public static int STYLE_k;
    public static int STYLE_l;
    public static int STYLE_m;
    public static int STYLE_n;
    public static int STYLE_o;
    public static int[] STYLEABLE_p;
    public static int STYLE_q;
    public static int STYLE_r;
    public static int STYLE_s;
    public static int STYLE_t;
    public static int STYLE_u;
    public static int STYLE_v;
    public static int STYLE_w;
    public static int STYLE_x;
    public static int STYLE_y;
    public static int STYLE_z;
    /**
     * Two entries, read through STYLE_S (0) and STYLE_T (1).
     */
    public static int[] STYLEABLE_R = {16843173, 16844052};

    static {
        // Five entries whose last two equal AttrIds.ATTR_A and ATTR_B; STYLE_b through STYLE_f
        // hold indexes 0 to 4, so STYLE_e selects the value of ATTR_A.
        int[] iArr = new int[5];
        iArr[0] = 16843173;
        iArr[1] = 16843551;
        iArr[2] = 16844359;
        iArr[3] = 2130968631;
        iArr[4] = 2130969338;
        STYLEABLE_a = iArr;
        STYLE_b = 0;
        STYLE_c = 1;
        STYLE_d = 2;
        STYLE_e = 3;
        STYLE_f = 4;
        // Eight consecutive ids indexed by STYLE_h through STYLE_o (0 to 7); entries 6 and 7 recur
        // as the first two entries of STYLEABLE_A.
        int[] iArr2 = new int[8];
        iArr2[0] = 2130969201;
        iArr2[1] = 2130969202;
        iArr2[2] = 2130969203;
        iArr2[3] = 2130969204;
        iArr2[4] = 2130969205;
        iArr2[5] = 2130969206;
        iArr2[6] = 2130969207;
        iArr2[7] = 2130969208;
        STYLEABLE_g = iArr2;
        STYLE_h = 0;
        STYLE_i = 1;
        STYLE_j = 2;
        STYLE_k = 3;
        STYLE_l = 4;
        STYLE_m = 5;
        STYLE_n = 6;
        STYLE_o = 7;
        // Ten entries indexed by STYLE_q through STYLE_z (0 to 9).
        int[] iArr3 = new int[10];
        iArr3[0] = 16844082;
        iArr3[1] = 16844083;
        iArr3[2] = 16844095;
        iArr3[3] = 16844143;
        iArr3[4] = 16844144;
        iArr3[5] = 2130969199;
        iArr3[6] = 2130969209;
        iArr3[7] = 2130969210;
        iArr3[8] = 2130969211;
        iArr3[9] = 2130970117;
        STYLEABLE_p = iArr3;
        STYLE_q = 0;
        STYLE_r = 1;
        STYLE_s = 2;
        STYLE_t = 3;
        STYLE_u = 4;
        STYLE_v = 5;
        STYLE_w = 6;
        STYLE_x = 7;
        STYLE_y = 8;
        STYLE_z = 9;
        // All three ids already appear above: the first two match STYLEABLE_g entries 6 and 7, and
        // the third matches STYLEABLE_p entry 7, so the same attribute sits at a different index
        // depending on which array is read.
        int[] iArr4 = new int[3];
        iArr4[0] = 2130969207;
        iArr4[1] = 2130969208;
        iArr4[2] = 2130969210;
        STYLEABLE_A = iArr4;
        STYLE_B = 0;
        STYLE_C = 1;
        STYLE_D = 2;
        // STYLE_F through STYLE_Q take 0 to 11, matching the twelve entries of STYLEABLE_E created
        // below; these index values do not depend on the array existing first.
        STYLE_F = 0;
        STYLE_G = 1;
        STYLE_H = 2;
        STYLE_I = 3;
        STYLE_J = 4;
        STYLE_K = 5;
        STYLE_L = 6;
        STYLE_M = 7;
        STYLE_N = 8;
        STYLE_O = 9;
        STYLE_P = 10;
        STYLE_Q = 11;
        STYLEABLE_E = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        STYLE_S = 0;
        STYLE_T = 1;
    }
}
