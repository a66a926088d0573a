package app.telemetry3;

import android.content.Context;
import android.os.Looper;

import vi0.l_2;

import wi0.z;

public final class TelemetryClientBuilder extends ui0.a_2.a_3 {
    @Override
    public final ui0.a_2.f_2 b(Context context, Looper looper, wi0.e_2 clientSettings, Object options, vi0.d_2 callbacks, l_2 listener) {
        // Options are passed on and must be a z, or the cast throws ClassCastException.
        return new TelemetryService(context, looper, clientSettings, (z) options, callbacks, listener);
    }
}
