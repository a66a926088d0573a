/*
 * Builds the TelemetryService client for TelemetryApi and forwards the API options, so the client
 * can later return their bundle from x().
 */
package app.telemetry3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import wi0.z;

public final class TelemetryClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    /**
     * A new client is made on each call, and every argument is passed through unchanged apart from
     * the cast of options.
     */
    @Override
    public final com.google.android.gms.common.api.Api.Client b(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // Options are passed on and must be a z, or the cast throws ClassCastException.
        return new TelemetryService(context, looper, clientSettings, (z) options, callbacks, listener);
    }
}
