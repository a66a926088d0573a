/*
 * Answers two requests by delegating: GET_NETWORK_SNAPSHOT returns the TimedEvent from the
 * NetworkStatusProvider helper's getNetworkAddress, and RELOAD_APPLICATION_ASYNC returns the
 * AsyncResult from the ServiceHub loader's reloadAsync.
 */
package app.core;

import app.events3.RequestKeys;
import app.guard.TimedEvent;
import app.inject2.ServiceHub;

import com.quanorix.framework.commands.Handler;

import device2.NetworkStatusProvider;

import featuremodules.BaseModule;

import com.quanorix.framework.observable.AsyncResult;

public class NetworkSnapshotHandler extends BaseModule {

    @Handler(declaredIn = RequestKeys.class, key = "GET_NETWORK_SNAPSHOT")
    public TimedEvent getNetworkSnapshot(){
        return ((NetworkStatusProvider) getHelper(NetworkStatusProvider.class)).getNetworkAddress();
    }

    @Handler(declaredIn = RequestKeys.class, key = "RELOAD_APPLICATION_ASYNC")
    public AsyncResult reloadApplicationAsync() {
        return ServiceHub.getInstance().getLoader().reloadAsync();
    }
}
