/*
 * Holds one w_2 request. When run against the TelemetryService client, it sends the request
 * through the service stub's logTelemetry and then completes the task.
 */
package app.telemetry3;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

import wi0.w_2;

public final class TelemetryRequestCallback implements RemoteCall {
    public final w_2 request;

    public TelemetryRequestCallback(w_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object target, Object completion) {
        // target must be a TelemetryService and completion a TaskCompletionSource, or the casts
        // throw. If logTelemetry throws, the task is left uncompleted here.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        TelemetryService telemetryService = (TelemetryService) target;
        com.google.android.gms.common.api.Api.ClientKey clientKey = TelemetryApi.clientKey;
        ((TelemetryServiceStub) telemetryService.A()).logTelemetry(this.request);
        // Completes the task with null after logTelemetry returns, so callers get no value back.
        taskCompletionSource.setResult(null);
    }
}
