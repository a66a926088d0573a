/*
 * Carries one c0_2 request to the service. When run against the NotificationTelemetryClient,
 * accept fetches its service interface, sends the request through logTelemetry and completes the
 * paired task.
 */
package app.telemetry3;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

import wi0.c0_2;

public final class NotificationRequestCallback implements RemoteCall {
    public final c0_2 request;

    public NotificationRequestCallback(c0_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object target, Object completion) {
        // target must be a NotificationTelemetryClient and completion a TaskCompletionSource, or
        // these casts throw ClassCastException. If logTelemetry throws, setResult is not reached
        // and the task is not completed here.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        NotificationTelemetryClient notificationTelemetryClient = (NotificationTelemetryClient) target;
        com.google.android.gms.common.api.Api.ClientKey clientKey = NotificationApi.clientKey;
        ((NotificationTelemetryStub) notificationTelemetryClient.A()).logTelemetry(this.request);
        // Completes the task with null once logTelemetry returns, so callers receive no value from
        // the service.
        taskCompletionSource.setResult(null);
    }
}
