/*
 * Client-side binder proxy for the module install service. Each method writes the callback binder,
 * then the request, into a parcel obtained from the base proxy. It sends the parcel with its own
 * transaction code: 1 for availability checks and 2 for installs. Results arrive later through the
 * callback, not through these methods.
 */
package app.moduleinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BinderProxy;
import binder.ParcelHelper;

public final class ModuleInstallServiceProxy  extends BinderProxy implements IInterface {
    public ModuleInstallServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    }

    public final void checkAvailability(ModuleInstallCallback callback, ModuleInstallRequest request) {
        Parcel p = this.obtainParcel();
        // The callback goes first, matching the order the service reads the arguments.
        ParcelHelper.writeStrongInterface(p, callback);
        ParcelHelper.writeParcelable(p, request);
        this.transact(1, p);
    }

    public final void install(ModuleInstallCallback callback, ModuleInstallRequest request,
                              ModuleInstallService service) {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        ParcelHelper.writeParcelable(parcel, request);
        // The extra service interface is written last. InstallRequestInvoker passes null for it.
        ParcelHelper.writeStrongInterface(parcel, service);
        this.transact(2, parcel);
    }
}
