/*
 * Wraps client notification telemetry calls in the GoogleApi task model. The static Api, built
 * from clientKey and a NotificationClientBuilder, identifies the service. c turns each c0_2
 * request into a TaskApiCall whose remote step is a NotificationRequestCallback, and returns the
 * Task that l gives back.
 */
package app.telemetry3;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.internal.TaskApiCall;

import wi0.c0_2;
import wi0.e0_2;

public final class NotificationApi extends com.google.android.gms.common.api.GoogleApi implements e0_2 {
    public static final com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey();
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = new NotificationClientBuilder();
    /**
     * clientKey and clientBuilder are declared before api because static initialisers run in
     * textual order, and api needs both.
     */
    public static final com.google.android.gms.common.api.Api api = new com.google.android.gms.common.api.Api("ClientNotification.API", NotificationApi.clientBuilder, NotificationApi.clientKey);

    public NotificationApi(Context context) {
        // No options are passed, which matches NotificationClientBuilder discarding the options it
        // receives.
        super(context, api, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task c(c0_2 data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.d(kj0.d_2.b);
        builder.c(false);
        // The request is only captured here and is sent later, when the call runs against a
        // connected client.
        builder.b(new NotificationRequestCallback(data));
        return l(builder.a());
    }
}
