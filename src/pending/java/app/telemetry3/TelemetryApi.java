/*
 * Exposes the "ClientTelemetry.API" descriptor, whose client TelemetryClientBuilder creates. i
 * wraps a w_2 request in a TelemetryRequestCallback inside a TaskApiCall, submits it through l and
 * returns the resulting Task. Unlike NotificationApi, callers supply z options at construction.
 */
package app.telemetry3;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.internal.TaskApiCall;

import wi0.w_2;
import wi0.y_2;
import wi0.z;

public final class TelemetryApi extends com.google.android.gms.common.api.GoogleApi implements y_2 {
    public static final com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = new TelemetryClientBuilder();
    /**
     * clientKey and clientBuilder are declared above api because static fields initialise in
     * textual order.
     */
    public static final com.google.android.gms.common.api.Api api = new com.google.android.gms.common.api.Api("ClientTelemetry.API", TelemetryApi.clientBuilder, TelemetryApi.clientKey);

    public TelemetryApi(Context context, z options) {
        // The caller's z options go with the API to TelemetryClientBuilder, which casts them back
        // to z for the client.
        super(context, api, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task i(w_2 data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // This passes kj0.d_2.a, whereas NotificationApi passes kj0.d_2.b at the same step.
        builder.d(kj0.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequestCallback(data));
        return l(builder.a());
    }
}
