/*
 * Factory that the Api framework calls to build a ModuleInstallClient. It passes the context,
 * looper, settings and both connection listeners straight to the client's constructor.
 */
package app.moduleinstall;

import android.content.Context;
import android.os.Looper;

import api.Api;

import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

import client.ClientSettings;

public final class ModuleInstallClientBuilder  extends Api.ClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings networkState, Object stateByLocation, ConnectionCallbacks statusChangedListener, OnConnectionFailedListener callback) {
        // The options object must be an Api.ApiOptions.Builder, or this cast throws
        // ClassCastException.
        Api.ApiOptions.Builder builder = (Api.ApiOptions.Builder) stateByLocation;
        return new ModuleInstallClient(context, looper, networkState, statusChangedListener, callback);
    }
}
