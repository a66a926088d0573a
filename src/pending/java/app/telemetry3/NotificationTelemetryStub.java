/*
 * Client-side proxy for the notification telemetry service, bound to the same interface descriptor
 * that NotificationTelemetryClient queries. It writes one argument into a parcel and sends it as a
 * numbered transaction.
 */
package app.telemetry3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import wi0.c0_2;

public final class NotificationTelemetryStub extends kj0.a_2 implements IInterface {
    public NotificationTelemetryStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
    }

    // Sends the data to the remote service as transaction 1.
    public final void logTelemetry(c0_2 data) {
        Parcel parcel = a();
        kj0.c_2.b(parcel, data);
        d(1, parcel);
    }
}
