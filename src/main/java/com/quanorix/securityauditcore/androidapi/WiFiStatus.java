/*
 * Builds a QuavaVikWifiStatus from the current Wi-Fi security result held by ConnectedWifiModule.
 */
package com.quanorix.securityauditcore.androidapi;

import androidx.lifecycle.LiveData;

import com.quanorix.commoncore.androidapi.wifi.ConnectedWifiModule;
import com.quanorix.commoncore.androidapi.wifi.WifiSecurityResult;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.securityauditcore.common.entities.QuavaVikWifiStatus;

public class WiFiStatus extends DestroyableComponent implements IAndroidApi, IEnvironmentInjector {

    public QuavaVikWifiStatus getQuavaVikWifiStatus() {
        // getValue reads the LiveData's latest value without observing it, so it is null if none
        // has been set yet, and each call builds a new status object.
        LiveData<WifiSecurityResult> wifiResult = getModule(ConnectedWifiModule.class).getWifiSecurityResult();
        return new QuavaVikWifiStatus(wifiResult.getValue());
    }
}
