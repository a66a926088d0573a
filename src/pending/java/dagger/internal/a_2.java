package dagger.internal;

public abstract class a_2
{
    static public final ui0.a_2.g_2 e = new ui0.a_2.g_2();

    static public final ui0.a_2.g_2 f = new ui0.a_2.g_2();

    static public final ui0.a_2.a_3 g = new d_2();

    static public final ui0.a_2.a_3 h = new e_2();

    static public final ui0.a_2 a = b_2.a;

    static public final ui0.a_2 b;

    static public final oi0.a_2 c;

    static public final pi0.a_2 d;

    static
    {
        // The credentials API instance is created but not kept
        new ui0.a_2("Auth.CREDENTIALS_API", g, e);
        b = new ui0.a_2("Auth.GOOGLE_SIGN_IN_API", h, f);
        c = b_2.b;
        d = new qi0.h_2();
    }
}
