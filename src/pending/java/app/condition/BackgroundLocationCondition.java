/*
 * Condition that is supported only when the background-location permission check passes and GPS is
 * either absent or switched on. Its state comes from the presenter created by RoamingActivityHost.
 * It registers no listeners, so its state changes only when refreshState is called.
 */
package app.condition;

import android.Manifest;

import analytics.PackageChecker;

import app.viewmodel.ViewModelFactoryDelegate;

import app.roaming.RoamingActivityHost;

import security.audit.DeviceManagementSettings;

import app.security.checks.SecurityCheck;

import app.security.checks.WifiSecurityCheck;

import app.location4.LocationStateProvider;

public class BackgroundLocationCondition extends app.condition.StateCondition implements ViewModelFactoryDelegate {

    public BackgroundLocationCondition() {
        super(DeviceManagementSettings.quavaVikWifiActive);
    }

    @Override
    public boolean isSupported() {
        // GPS must be unsupported or enabled, so a device with GPS switched off makes the
        // condition unsupported and therefore inactive.
        return ((PackageChecker)create(PackageChecker.class)).hasPackages(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                (!((LocationStateProvider)getViewModel(LocationStateProvider.class)).isGpsSupported() || ((LocationStateProvider)getViewModel(LocationStateProvider.class)).isGpsEnabled())
                && super.isSupported();
    }

    @Override
    public SecurityCheck computeState() {
        return ((RoamingActivityHost) createWithExtras(RoamingActivityHost.class)).createPresenter();
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }

    public WifiSecurityCheck getBackgroundState() {
        return ((RoamingActivityHost) createWithExtras(RoamingActivityHost.class)).createPresenter();
    }
}
