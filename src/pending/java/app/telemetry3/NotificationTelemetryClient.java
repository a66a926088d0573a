/*
 * Extends GmsClient for the notification telemetry service. B returns the service interface
 * descriptor and C returns the start action string. p turns a delivered binder into a
 * NotificationTelemetryStub, which callers use to send telemetry. The descriptor string in B must
 * match the one queried in p and passed by the stub, or a local interface lookup would not find a
 * match.
 */
package app.telemetry3;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class NotificationTelemetryClient extends com.google.android.gms.common.internal.GmsClient {
    public NotificationTelemetryClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 449, clientSettings, callbacks, listener);
    }

    @Override
    public final String B() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final String C() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final boolean F() {
        return true;
    }

    @Override
    public final int h() {
        return 253600000;
    }

    @Override
    public final IInterface p(IBinder iBinder) {
        // A null binder yields null instead of a stub.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a local object only when the binder lives in this process
        // and has one registered under this descriptor; that object is reused if it is already a
        // stub, and otherwise a new stub proxies the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        if (queryLocalInterface instanceof NotificationTelemetryStub) {
            return (NotificationTelemetryStub) queryLocalInterface;
        }
        return new NotificationTelemetryStub(iBinder);
    }

    @Override
    public final com.google.android.gms.common.Feature[] s() {
        return kj0.d_2.c;
    }
}
