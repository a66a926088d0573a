/*
 * Builds qi0.i_2 clients for the Google sign-in API registered in a_2, forwarding the context,
 * looper, settings and callbacks unchanged.
 */
package dagger.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import qi0.i_2;

public final class e_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
    @Override
    public final com.google.android.gms.common.api.Api.Client a(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        // Options of any type other than GoogleSignInOptions throw ClassCastException; null passes
        // the cast.
        GoogleSignInOptions googleOptions = (GoogleSignInOptions) options;

        return new i_2(context, looper, clientSettings, googleOptions, connectionCallbacks, connectionFailedListener);
    }
}
