/*
 * Collects string resource ids in public static int fields, grouped by letter from a through z.
 * Each lowercase letter takes three ids from the generated R.string class: the plain name, a
 * capital variant and a small-case variant. Each uppercase letter holds fixed int literals
 * instead. All values are set once, when the class is initialized. None of the fields is final, so
 * any code can overwrite them at run time, and every reader afterwards sees the new value.
 */
package app.antivirus2;

public abstract class StringIds {
    /**
     * The plain, "0" and "1" suffixes follow string_x, string_x_capital and string_x_small_case,
     * in that order, for every lowercase letter.
     */
    public static int STRING_a = R.string.string_a;
    public static int STRING_a0 = R.string.string_a_capital;
    public static int STRING_a1 = R.string.string_a_small_case;
    /**
     * The uppercase fields are plain literals rather than R references, so they keep the same
     * numbers even if the generated R class changes.
     */
    public static int STRING_A = 2131952391;
    public static int STRING_A0 = 2131952458;
    public static int STRING_A1 = 2131954187;
    /**
     * Each letter block repeats the same layout: three R references, then the uppercase literals.
     */
    public static int STRING_b = R.string.string_b;
    public static int STRING_b0 = R.string.string_b_capital;
    public static int STRING_b1 = R.string.string_b_small_case;
    public static int STRING_B = 2131952392;
    public static int STRING_B0 = 2131952459;
    public static int STRING_B1 = 2131954188;
    public static int STRING_c = R.string.string_c;
    public static int STRING_c0 = R.string.string_c_capital;
    public static int STRING_c1 = R.string.string_c_small_case;
    public static int STRING_C = 2131952394;
    public static int STRING_C0 = 2131952462;
    public static int STRING_C1 = 2131954474;
    public static int STRING_d = R.string.string_d;
    public static int STRING_d0 = R.string.string_d_capital;
    public static int STRING_d1 = R.string.string_d_small_case;
    public static int STRING_D = 2131952395;
    public static int STRING_D0 = 2131952463;
    public static int STRING_D1 = 2131954539;
    public static int STRING_e = R.string.string_e;
    public static int STRING_e0 = R.string.string_e_capital;
    public static int STRING_e1 = R.string.string_e_small_case;
    public static int STRING_E = 2131952396;
    public static int STRING_E0 = 2131952464;
    public static int STRING_E1 = 2131954540;
    public static int STRING_f = R.string.string_f;
    public static int STRING_f0 = R.string.string_f_capital;
    public static int STRING_f1 = R.string.string_f_small_case;
    public static int STRING_F = 2131952397;
    public static int STRING_F0 = 2131952465;
    public static int STRING_F1 = 2131954541;
    public static int STRING_g = R.string.string_g;
    public static int STRING_g0 = R.string.string_g_capital;
    public static int STRING_g1 = R.string.string_g_small_case;
    public static int STRING_G = 2131952398;
    public static int STRING_G0 = 2131952467;
    public static int STRING_G1 = 2131954733;
    public static int STRING_h = R.string.string_h;
    public static int STRING_h0 = R.string.string_h_capital;
    public static int STRING_h1 = R.string.string_h_small_case;
    public static int STRING_H = 2131952399;
    public static int STRING_H0 = 2131952469;
    public static int STRING_H1 = 2131954734;
    public static int STRING_i = R.string.string_i;
    public static int STRING_i0 = R.string.string_i_capital;
    public static int STRING_i1 = R.string.string_i_small_case;
    public static int STRING_I = 2131952400;
    public static int STRING_I0 = 2131952477;
    public static int STRING_I1 = 2131954745;
    public static int STRING_j = R.string.string_j;
    public static int STRING_j0 = R.string.string_j_capital;
    public static int STRING_j1 = R.string.string_j_small_case;
    public static int STRING_J = 2131952401;
    public static int STRING_J0 = 2131952478;
    public static int STRING_J1 = 2131954841;
    public static int STRING_k = R.string.string_k;
    public static int STRING_k0 = R.string.string_k_capital;
    public static int STRING_k1 = R.string.string_k_small_case;
    public static int STRING_K = 2131952402;
    /**
     * From K onward each uppercase letter has only two literal fields, with no "1" variant; a
     * through j have three.
     */
    public static int STRING_K0 = 2131952479;
    public static int STRING_l = R.string.string_l;
    public static int STRING_l0 = R.string.string_l_capital;
    public static int STRING_l1 = R.string.string_l_small_case;
    public static int STRING_L = 2131952403;
    public static int STRING_L0 = 2131952480;
    public static int STRING_m = R.string.string_m;
    public static int STRING_m0 = R.string.string_m_capital;
    public static int STRING_m1 = R.string.string_m_small_case;
    public static int STRING_M = 2131952405;
    public static int STRING_M0 = 2131952483;
    public static int STRING_n = R.string.string_n;
    public static int STRING_n0 = R.string.string_n_capital;
    public static int STRING_n1 = R.string.string_n_small_case;
    public static int STRING_N = 2131952406;
    public static int STRING_N0 = 2131952487;
    public static int STRING_o = R.string.string_o;
    public static int STRING_o0 = R.string.string_o_capital;
    public static int STRING_o1 = R.string.string_o_small_case;
    public static int STRING_O = 2131952407;
    public static int STRING_O0 = 2131952489;
    public static int STRING_p = R.string.string_p;
    public static int STRING_p0 = R.string.string_p_capital;
    public static int STRING_p1 = R.string.string_p_small_case;
    public static int STRING_P = 2131952408;
    public static int STRING_P0 = 2131952490;
    /**
     * The pattern continues unchanged through z; new letters must keep the same suffix order so
     * that readers can find fields by name.
     */
    public static int STRING_q = R.string.string_q;
    public static int STRING_q0 = R.string.string_q_capital;
    public static int STRING_q1 = R.string.string_q_small_case;
    public static int STRING_Q = 2131952409;
    public static int STRING_Q0 = 2131952493;
    public static int STRING_r = R.string.string_r;
    public static int STRING_r0 = R.string.string_r_capital;
    public static int STRING_r1 = R.string.string_r_small_case;
    public static int STRING_R = 2131952411;
    public static int STRING_R0 = 2131952494;
    public static int STRING_s = R.string.string_s;
    public static int STRING_s0 = R.string.string_s_capital;
    public static int STRING_s1 = R.string.string_s_small_case;
    public static int STRING_S = 2131952412;
    public static int STRING_S0 = 2131952497;
    public static int STRING_t = R.string.string_t;
    public static int STRING_t0 = R.string.string_t_capital;
    public static int STRING_t1 = R.string.string_t_small_case;
    public static int STRING_T = 2131952413;
    public static int STRING_T0 = 2131952499;
    public static int STRING_u = R.string.string_u;
    public static int STRING_u0 = R.string.string_u_capital;
    public static int STRING_u1 = R.string.string_u_small_case;
    public static int STRING_U = 2131952414;
    public static int STRING_U0 = 2131952501;
    public static int STRING_v = R.string.string_v;
    public static int STRING_v0 = R.string.string_v_capital;
    public static int STRING_v1 = R.string.string_v_small_case;
    public static int STRING_V = 2131952416;
    public static int STRING_V0 = 2131952503;
    public static int STRING_w = R.string.string_w;
    public static int STRING_w0 = R.string.string_w_capital;
    public static int STRING_w1 = R.string.string_w_small_case;
    public static int STRING_W = 2131952417;
    public static int STRING_W0 = 2131952504;
    public static int STRING_x = R.string.string_x;
    public static int STRING_x0 = R.string.string_x_capital;
    public static int STRING_x1 = R.string.string_x_small_case;
    public static int STRING_X = 2131952418;
    public static int STRING_X0 = 2131952506;
    public static int STRING_y = R.string.string_y;
    public static int STRING_y0 = R.string.string_y_capital;
    public static int STRING_y1 = R.string.string_y_small_case;
    public static int STRING_Y = 2131952419;
    public static int STRING_Y0 = 2131952507;
    public static int STRING_z = R.string.string_z;
    public static int STRING_z0 = R.string.string_z_capital;
    public static int STRING_z1 = R.string.string_z_small_case;
    /**
     * The last literal block ends the class; STRING_Z1 does not exist, so any code expecting it
     * would fail to compile.
     */
    public static int STRING_Z = 2131952421;
    public static int STRING_Z0 = 2131952508;
}
