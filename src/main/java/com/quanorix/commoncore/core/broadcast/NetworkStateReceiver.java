package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;

/**
 * Fires CONNECTIVITY_CHANGE and, once a network is up, lets the scheduler run the commands that
 * waited for one. Activation and the licence server need it, so it runs without a licence too.
 */
public class NetworkStateReceiver implements IBroadcastReceiver, ILicenseIndependendReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (IntentAction.NETWORK_CONNECTIVITY_CHANGED.equals(action)) {
            CommandHelper.fireEvent(EventCode.CONNECTIVITY_CHANGE);
            if (ApplicationComponents.getAndroidApi(Network.class).isNetworkAvailable()) {
                ServiceModulesManager.get(SchedulerServiceModule.class).onInternetAvaliable();
            }
        }
    }
}
