/*
 * Binder proxy that passes the ILocationCallback interface descriptor string, together with the
 * given IBinder, to the BinderProxy base.
 */
package app.location3;

import android.os.IBinder;

import app.binder.BinderProxy;

public final class LocationCallbackStub extends BinderProxy implements LocationCallbackInterface {

	public LocationCallbackStub(IBinder iBinder)
	{
		super(iBinder, "com.google.android.gms.location.ILocationCallback");
	}

	@Override
	public final void notifyCallback()
	{
		throw null;
	}
}
