/*
 * Holds forty-five view identifiers as public static int fields, with no methods or logic. The
 * fields are non-final, so they are not compile-time constants and each read fetches the field's
 * current value at runtime. The values fall into two numeric blocks: ID_a to ID_s, ID_t to ID_z
 * and ID_A to ID_G form one unbroken ascending run, while ID_H to ID_S sit in a separate, higher
 * run.
 */
package app.resources6;

public abstract class IdIds {
    public static int ID_A = 2131296300;
    public static int ID_B = 2131296301;
    public static int ID_C = 2131296302;
    public static int ID_D = 2131296303;
    public static int ID_E = 2131296304;
    public static int ID_F = 2131296305;
    public static int ID_G = 2131296306;
    public static int ID_H = 2131297474;
    public static int ID_I = 2131297475;
    public static int ID_J = 2131297476;
    public static int ID_K = 2131297477;
    public static int ID_L = 2131297478;
    public static int ID_M = 2131297479;
    public static int ID_N = 2131297480;
    public static int ID_O = 2131297481;
    /**
     * ID_P skips one value after ID_O, and ID_S skips three after ID_R, so the higher run has
     * gaps.
     */
    public static int ID_P = 2131297483;
    public static int ID_Q = 2131297484;
    public static int ID_R = 2131297485;
    public static int ID_S = 2131297489;
    /**
     * Declaration order differs from numeric order here: ID_t to ID_z come before ID_a in the file
     * but follow ID_s in value.
     */
    public static int ID_t = 2131296293;
    public static int ID_u = 2131296294;
    public static int ID_v = 2131296295;
    public static int ID_w = 2131296296;
    public static int ID_x = 2131296297;
    public static int ID_y = 2131296298;
    public static int ID_z = 2131296299;
    public static int ID_a = 2131296274;
    public static int ID_b = 2131296275;
    public static int ID_c = 2131296276;
    public static int ID_d = 2131296277;
    public static int ID_e = 2131296278;
    public static int ID_f = 2131296279;
    public static int ID_g = 2131296280;
    public static int ID_h = 2131296281;
    public static int ID_i = 2131296282;
    public static int ID_j = 2131296283;
    public static int ID_k = 2131296284;
    public static int ID_l = 2131296285;
    public static int ID_m = 2131296286;
    public static int ID_n = 2131296287;
    public static int ID_o = 2131296288;
    public static int ID_p = 2131296289;
    public static int ID_q = 2131296290;
    public static int ID_r = 2131296291;
    public static int ID_s = 2131296292;
}
