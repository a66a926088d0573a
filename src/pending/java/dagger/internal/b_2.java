package dagger.internal;

public abstract class b_2
{
    static public final ui0.a_2.g_2 c = new ui0.a_2.g_2();

    static public final ui0.a_2.a_3 d = new h_2();

    static public final ui0.a_2 a =
        new ui0.a_2("Auth.PROXY_API", b_2.d, b_2.c);

    static public final oi0.a_2 b = new ij0.d_2();
}
