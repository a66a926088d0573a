/*
 * Builds ij0.b_2 clients for the proxy API defined in b_2.
 */
package dagger.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class h_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
    @Override
    public final com.google.android.gms.common.api.Api.Client b(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options,
        com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener)
    {
        // The options are only handed to f.e_2.a; the client is then created with null in the
        // options slot, so the options given here do not reach it.
        f.e_2.a(options);

        return new ij0.b_2(context, looper, clientSettings, null, connectionCallbacks,
            connectionFailedListener);
    }
}
