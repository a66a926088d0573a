package app.telemetry3;

import android.content.Context;

import uj0.l_2;

import vi0.s_2;

import wi0.c0_2;
import wi0.e0_2;

public final class NotificationApi extends ui0.f_2 implements e0_2 {
    public static final ui0.a_2.g_2 clientKey = new ui0.a_2.g_2();
    public static final ui0.a_2.a_3 clientBuilder = new NotificationClientBuilder();
    /**
     * clientKey and clientBuilder are declared before api because static initialisers run in
     * textual order, and api needs both.
     */
    public static final ui0.a_2 api = new ui0.a_2("ClientNotification.API", NotificationApi.clientBuilder, NotificationApi.clientKey);

    public NotificationApi(Context context) {
        super(context, api, ui0.a_2.d_2.f1, ui0.f_2.a_2.c);
    }

    @Override
    public final l_2 c(c0_2 data) {
        s_2.a_2 builder = s_2.a();
        builder.d(kj0.d_2.b);
        builder.c(false);
        builder.b(new NotificationRequestCallback(data));
        return l(builder.a());
    }
}
