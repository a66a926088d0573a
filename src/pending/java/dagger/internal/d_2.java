/*
 * Builds jj0.f_2 clients for the credentials API registered in a_2, passing every connection
 * argument through unchanged.
 */
package dagger.internal;

import android.content.Context;
import android.os.Looper;

public final class d_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
    @Override
    public final com.google.android.gms.common.api.Api.Client a(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        // The options must be a g_2 or null; any other type throws ClassCastException here.
        g_2 credentialsOptions = (g_2) options;

        return new jj0.f_2(context, looper, clientSettings, credentialsOptions,
            connectionCallbacks, connectionFailedListener);
    }
}
