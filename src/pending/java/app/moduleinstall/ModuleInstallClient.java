/*
 * Configures the connection to the module install service. It supplies the fixed values the base
 * ServiceClient needs to bind: interface descriptor, start action, minimum APK version and
 * required API features. It then wraps the returned binder in a ModuleInstallServiceProxy, which
 * the invokers cast getService() to. Each override answers with a constant; ServiceClient decides
 * when these are called.
 */
package app.moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.ui5.AppVersion;

import binder.FeatureConstants;

import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

import client.ClientSettings;
import client.ServiceClient;

public final class ModuleInstallClient extends ServiceClient {


    public ModuleInstallClient(Context context, Looper timerLooper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, timerLooper, 308, settings, callbacks, listener);
    }

    @Override
    public final String getInterfaceDescriptor() {
        // This descriptor must equal the one passed to ModuleInstallServiceProxy and queried in
        // asInterface.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean isRemoteServiceEnabled() {
        return true;
    }

    @Override
    public final boolean requiresAccountAccess() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process.
            // Otherwise a new proxy is built around the remote binder.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            return (IInterface)(iface instanceof ModuleInstallServiceProxy ? (ModuleInstallServiceProxy)iface : new ModuleInstallServiceProxy(binder));
        }
    }

    @Override
    public final AppVersion[] getApiFeatures() {
        // Supplies the feature list the base client checks against the connected service.
        return FeatureConstants.REQUIRED_FEATURES;
    }

}
