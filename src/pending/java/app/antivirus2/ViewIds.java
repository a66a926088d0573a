/*
 * Collects view resource ids from the generated R.id class in public static int fields. Letters A
 * through Z come in pairs: the uppercase field takes view_x and the lowercase field takes
 * view_x_small_case. Eighteen further fields, a0 through r0, take view_a0 through view_r0. All
 * values are read once, when the class initializes, and because the fields are not final, any code
 * can reassign them afterwards.
 */
package app.antivirus2;

public abstract class ViewIds {
    /**
     * Uppercase names map to the plain resource name, and lowercase names map to the _small_case
     * resource, for every letter.
     */
    public static int VIEW_A = R.id.view_a;
    public static int VIEW_a = R.id.view_a_small_case;
    public static int VIEW_B = R.id.view_b;
    public static int VIEW_b = R.id.view_b_small_case;
    public static int VIEW_C = R.id.view_c;
    public static int VIEW_c = R.id.view_c_small_case;
    public static int VIEW_D = R.id.view_d;
    public static int VIEW_d = R.id.view_d_small_case;
    public static int VIEW_E = R.id.view_e;
    public static int VIEW_e = R.id.view_e_small_case;
    public static int VIEW_F = R.id.view_f;
    public static int VIEW_f = R.id.view_f_small_case;
    public static int VIEW_G = R.id.view_g;
    public static int VIEW_g = R.id.view_g_small_case;
    public static int VIEW_H = R.id.view_h;
    public static int VIEW_h = R.id.view_h_small_case;
    public static int VIEW_I = R.id.view_i;
    public static int VIEW_i = R.id.view_i_small_case;
    public static int VIEW_J = R.id.view_j;
    public static int VIEW_j = R.id.view_j_small_case;
    public static int VIEW_K = R.id.view_k;
    public static int VIEW_k = R.id.view_k_small_case;
    public static int VIEW_L = R.id.view_l;
    public static int VIEW_l = R.id.view_l_small_case;
    public static int VIEW_M = R.id.view_m;
    public static int VIEW_m = R.id.view_m_small_case;
    public static int VIEW_N = R.id.view_n;
    public static int VIEW_n = R.id.view_n_small_case;
    public static int VIEW_O = R.id.view_o;
    public static int VIEW_o = R.id.view_o_small_case;
    public static int VIEW_P = R.id.view_p;
    public static int VIEW_p = R.id.view_p_small_case;
    public static int VIEW_Q = R.id.view_q;
    public static int VIEW_q = R.id.view_q_small_case;
    public static int VIEW_R = R.id.view_r;
    public static int VIEW_r = R.id.view_r_small_case;
    public static int VIEW_S = R.id.view_s;
    public static int VIEW_s = R.id.view_s_small_case;
    public static int VIEW_T = R.id.view_t;
    public static int VIEW_t = R.id.view_t_small_case;
    public static int VIEW_U = R.id.view_u;
    public static int VIEW_u = R.id.view_u_small_case;
    public static int VIEW_V = R.id.view_v;
    public static int VIEW_v = R.id.view_v_small_case;
    public static int VIEW_W = R.id.view_w;
    public static int VIEW_w = R.id.view_w_small_case;
    public static int VIEW_X = R.id.view_x;
    public static int VIEW_x = R.id.view_x_small_case;
    public static int VIEW_Y = R.id.view_y;
    public static int VIEW_y = R.id.view_y_small_case;
    public static int VIEW_Z = R.id.view_z;
    public static int VIEW_z = R.id.view_z_small_case;
    /**
     * The "0" fields run from a0 to r0 only, and their resource names match the field suffix
     * exactly.
     */
    public static int VIEW_a0 = R.id.view_a0;
    public static int VIEW_b0 = R.id.view_b0;
    public static int VIEW_c0 = R.id.view_c0;
    public static int VIEW_d0 = R.id.view_d0;
    public static int VIEW_e0 = R.id.view_e0;
    public static int VIEW_f0 = R.id.view_f0;
    public static int VIEW_g0 = R.id.view_g0;
    public static int VIEW_h0 = R.id.view_h0;
    public static int VIEW_i0 = R.id.view_i0;
    public static int VIEW_j0 = R.id.view_j0;
    public static int VIEW_k0 = R.id.view_k0;
    public static int VIEW_l0 = R.id.view_l0;
    public static int VIEW_m0 = R.id.view_m0;
    public static int VIEW_n0 = R.id.view_n0;
    public static int VIEW_o0 = R.id.view_o0;
    public static int VIEW_p0 = R.id.view_p0;
    public static int VIEW_q0 = R.id.view_q0;
    public static int VIEW_r0 = R.id.view_r0;
}
