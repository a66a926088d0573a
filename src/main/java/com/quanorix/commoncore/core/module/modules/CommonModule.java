/*
 * Answers three commands by delegation: the Android version from Tools, a network snapshot from
 * the Network API, and an asynchronous reload of the application components, whose AsyncResult is
 * returned to the sender without waiting for it.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.NetworkSnapshot;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.observable.AsyncResult;

public class CommonModule extends ModuleBase {

    @Handler(declaredIn = CmdCode.class, key = "GET_ANDROID_VERSION")
    public Integer getAndroidVersion() {
        return Tools.getAndroidVersion();
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_NETWORK_SNAPSHOT")
    public NetworkSnapshot getNetworkSnapshot() {
        Network network = AndroidApiServiceManager.get(Network.class);
        return network.getNetworkSnapshot();
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = CmdCode.class, key = "RELOAD_APPLICATION_ASYNC")
    public AsyncResult<NoData> handleReloadApplication() {
        // The reload runs through the components loader of the manager singleton; completion is
        // reported through the returned AsyncResult, not by this method.
        return ApplicationComponentsManager.getInstance().getComponentsLoader().reloadApplicationComponents();
    }
}
