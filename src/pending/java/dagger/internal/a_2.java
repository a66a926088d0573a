/*
 * Holds the shared Google Play services authentication API definitions as static constants: two
 * client keys, two client builders, the sign-in Api built from them, and values taken from b_2.
 * The static block runs after the field initializers above it, so g, h, e and f are already set
 * when it builds the Api objects.
 */
package dagger.internal;

public abstract class a_2
{
    static public final com.google.android.gms.common.api.Api.ClientKey e = new com.google.android.gms.common.api.Api.ClientKey();

    static public final com.google.android.gms.common.api.Api.ClientKey f = new com.google.android.gms.common.api.Api.ClientKey();

    static public final com.google.android.gms.common.api.Api.AbstractClientBuilder g = new d_2();

    static public final com.google.android.gms.common.api.Api.AbstractClientBuilder h = new e_2();

    /**
     * Reading b_2.a triggers b_2's class initialization first, so this is the same Api instance
     * b_2 built.
     */
    static public final com.google.android.gms.common.api.Api a = b_2.a;

    static public final com.google.android.gms.common.api.Api b;

    static public final oi0.a_2 c;

    static public final pi0.a_2 d;

    static
    {
        // The credentials API instance is created but not kept
        new com.google.android.gms.common.api.Api("Auth.CREDENTIALS_API", g, e);
        b = new com.google.android.gms.common.api.Api("Auth.GOOGLE_SIGN_IN_API", h, f);
        c = b_2.b;
        d = new qi0.h_2();
    }
}
