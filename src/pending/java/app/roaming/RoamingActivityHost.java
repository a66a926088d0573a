/*
 * Builds this component's presenter as a WifiSecurityCheck seeded with the current Wi-Fi
 * connection record.
 */
package app.roaming;

import app.scheduler.DelayedDispatcher;

import app.inject2.ActiveComponent;

import app.wifi.WifiConnectionManager;
import app.wifi.WifiRecord;

import app.security.checks.WifiSecurityCheck;

import com.quanorix.framework.environment.IEnvironmentInjector;

public class RoamingActivityHost extends ActiveComponent implements DelayedDispatcher, IEnvironmentInjector {

    @Override
    public WifiSecurityCheck createPresenter() {
        final WifiConnectionManager connReceiver = (WifiConnectionManager) h(WifiConnectionManager.class);
        // Takes a snapshot of the LiveData value at creation time. LiveData returns null until a
        // value is set, and later updates are not passed on.
        final WifiRecord connection = (WifiRecord) connReceiver.getLiveData().getValue();
        final WifiSecurityCheck viewModel = new WifiSecurityCheck(connection);
        return viewModel;
    }

}
