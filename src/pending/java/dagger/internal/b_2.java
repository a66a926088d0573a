/*
 * Defines the authentication proxy API from its own client key and builder, plus an ij0.d_2
 * instance exposed as b.
 */
package dagger.internal;

public abstract class b_2
{
    static public final com.google.android.gms.common.api.Api.ClientKey c = new com.google.android.gms.common.api.Api.ClientKey();

    static public final com.google.android.gms.common.api.Api.AbstractClientBuilder d = new h_2();

    /**
     * Declared after c and d, so static initialization, which runs in textual order, finds both
     * already set.
     */
    static public final com.google.android.gms.common.api.Api a =
        new com.google.android.gms.common.api.Api("Auth.PROXY_API", b_2.d, b_2.c);

    static public final oi0.a_2 b = new ij0.d_2();
}
