package app.telemetry3;

import android.content.Context;
import android.os.Looper;

import vi0.l_2;

public final class NotificationClientBuilder extends ui0.a_2.a_3 {
    @Override
    public final ui0.a_2.f_2 b(Context context, Looper looper, wi0.e_2 clientSettings, Object options, vi0.d_2 callbacks, l_2 listener) {
        // Options are ignored here, unlike TelemetryClientBuilder, which passes them on.
        return new NotificationTelemetryClient(context, looper, clientSettings, callbacks, listener);
    }
}
