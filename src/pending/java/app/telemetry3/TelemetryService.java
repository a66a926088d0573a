/*
 * Extends GmsClient for the client telemetry service, in the same way as
 * NotificationTelemetryClient but with its own descriptor, start action and TelemetryServiceStub
 * wrapper. It also keeps an options object from construction, and x returns the bundle built from
 * it. p reuses a local stub when the binder already carries one; otherwise it wraps the binder in
 * a new stub.
 */
package app.telemetry3;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import wi0.z;

public final class TelemetryService extends com.google.android.gms.common.internal.GmsClient {
    /**
     * Set once in the constructor and read only by x, which returns its b() bundle.
     */
    public final z settings;

    public TelemetryService(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, z options, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 270, clientSettings, callbacks, listener);
        this.settings = options;
    }

    @Override
    public final String B() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String C() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean F() {
        return true;
    }

    @Override
    public final int h() {
        return 203400000;
    }

    @Override
    public final IInterface p(IBinder iBinder) {
        // A null binder yields null instead of a stub.
        if (iBinder == null) {
            return null;
        }
        // A local interface is found only when the binder is in this process and registered under
        // this descriptor; a local object that is already a stub is returned as is, and any other
        // case gets a new proxy stub.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceStub) {
            return (TelemetryServiceStub) queryLocalInterface;
        }
        return new TelemetryServiceStub(iBinder);
    }

    @Override
    public final com.google.android.gms.common.Feature[] s() {
        return kj0.d_2.c;
    }

    @Override
    public final Bundle x() {
        return this.settings.b();
    }
}
