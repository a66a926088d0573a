package app.telemetry3;

import android.content.Context;

import uj0.l_2;

import vi0.s_2;

import wi0.w_2;
import wi0.y_2;
import wi0.z;

public final class TelemetryApi extends ui0.f_2 implements y_2 {
    public static final ui0.a_2.g_2 clientKey = new ui0.a_2.g_2();
    public static final ui0.a_2.a_3 clientBuilder = new TelemetryClientBuilder();
    /**
     * clientKey and clientBuilder are declared above api because static fields initialise in
     * textual order.
     */
    public static final ui0.a_2 api = new ui0.a_2("ClientTelemetry.API", TelemetryApi.clientBuilder, TelemetryApi.clientKey);

    public TelemetryApi(Context context, z options) {
        super(context, api, options, ui0.f_2.a_2.c);
    }

    @Override
    public final l_2 i(w_2 data) {
        s_2.a_2 builder = s_2.a();
        builder.d(kj0.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequestCallback(data));
        return l(builder.a());
    }
}
