package app.telemetry3;

import uj0.m_2;

import vi0.o_2;

import wi0.w_2;

public final class TelemetryRequestCallback implements o_2 {
    public final w_2 request;

    public TelemetryRequestCallback(w_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object target, Object completion) {
        m_2 taskCompletionSource = (m_2) completion;
        TelemetryService telemetryService = (TelemetryService) target;
        ui0.a_2.g_2 clientKey = TelemetryApi.clientKey;
        ((TelemetryServiceStub) telemetryService.A()).logTelemetry(this.request);
        // Completes the task with null after logTelemetry returns, so callers get no value back.
        taskCompletionSource.c(null);
    }
}
