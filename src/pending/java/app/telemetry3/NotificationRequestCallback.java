package app.telemetry3;

import uj0.m_2;

import vi0.o_2;

import wi0.c0_2;

public final class NotificationRequestCallback implements o_2 {
    public final c0_2 request;

    public NotificationRequestCallback(c0_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object target, Object completion) {
        m_2 taskCompletionSource = (m_2) completion;
        NotificationTelemetryClient notificationTelemetryClient = (NotificationTelemetryClient) target;
        ui0.a_2.g_2 clientKey = NotificationApi.clientKey;
        ((NotificationTelemetryStub) notificationTelemetryClient.A()).logTelemetry(this.request);
        // Completes the task with null once logTelemetry returns, so callers receive no value from
        // the service.
        taskCompletionSource.c(null);
    }
}
