/*
 * Creates the connected client for NotificationApi's Api descriptor. It hands the context, looper,
 * settings and both connection listeners straight to a new NotificationTelemetryClient.
 */
package app.telemetry3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class NotificationClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    /**
     * Each call builds a new client, and no instance is kept or reused.
     */
    @Override
    public final com.google.android.gms.common.api.Api.Client b(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // Options are ignored here, unlike TelemetryClientBuilder, which passes them on.
        return new NotificationTelemetryClient(context, looper, clientSettings, callbacks, listener);
    }
}
