/*
 * Audit check for Wi-Fi, switched by the DEVICE_AUDIT_WIFI_ACTIVE setting, that reads its status
 * from the WiFiStatus component. On Android 10 (API 29) and later it also needs background
 * location permission and GPS turned on before it counts as available. Both observer hooks are
 * empty, so the check starts no observer of its own.
 */
package com.quanorix.securityauditcore.common.features;

import android.Manifest;
import android.os.Build;

import com.quanorix.commoncore.androidapi.location.LocationProvider;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.securityauditcore.androidapi.WiFiStatus;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.QuavaVikWifiStatus;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;

public class QuavaVikFeatureWifi extends QuavaVikFeatureBase implements IEnvironmentInjector {

    public QuavaVikFeatureWifi() {
        super(SettingKey.DEVICE_AUDIT_WIFI_ACTIVE);
    }

    public QuavaVikWifiStatus getQuavaVikWifiStatus() {
        return getComponent(WiFiStatus.class).getQuavaVikWifiStatus();
    }

    @Override
    public boolean isAvailable() {
        // On Q and later, a missing background location permission or GPS being off returns false
        // at once, and the base class check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionProvider permissionProvider = getProvider(PermissionProvider.class);
            LocationProvider locationProvider = getProvider(LocationProvider.class);
            if (!permissionProvider.checkPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION) || !locationProvider.isGpsEnabled()) {
                return false;
            }
        }
        return super.isAvailable();
    }

    @Override
    public IQuavaVikFeatureStatus refreshAuditStatusInternal() {
        // Same lookup as getQuavaVikWifiStatus, returned as the general status interface that the
        // base class works with.
        return getComponent(WiFiStatus.class).getQuavaVikWifiStatus();
    }

    /**
     * Left empty: this feature has no setting observer to register or unregister.
     */
    @Override
    public void registerFeatureObserver() {

    }

    @Override
    public void unregisterFeatureObserver() {

    }
}
