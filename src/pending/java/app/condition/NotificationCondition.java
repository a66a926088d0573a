package app.condition;

import android.os.Build;

import dp0.c_2;

import kotlin.Unit;

import app.viewmodel.ViewModelFactoryDelegate;

import app.telephony2.PhoneStateRepository;

import app.roaming.DataRoamingMonitor;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.TelephonyInfo;

/**
 * Data roaming condition. It is optional, and supported when TelephonyInfo reports the telephony
 * feature.
 */
public class NotificationCondition extends app.condition.StateCondition implements ViewModelFactoryDelegate {

    public c_2 permissionSubscription = c_2.k();
    public c_2 eventSubscription = c_2.k();

    public NotificationCondition() {
        super(DeviceManagementSettings.quavaVikDataRoamingActive);
    }

    @Override
    public boolean isSupported() {
        return ((TelephonyInfo)getViewModel(TelephonyInfo.class)).hasTelephonyFeature();
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(((TelephonyInfo)getViewModel(TelephonyInfo.class)).isRoamingDataActive());
    }

    @Override
    public void startListening() {
        // DataRoamingMonitor is only observed below Android 13 (TIRAMISU). On newer versions,
        // phone state events are the only trigger.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // The old handle gets a() before replacement, matching eventSubscription below.
            permissionSubscription.a();
            permissionSubscription = ((DataRoamingMonitor)getViewModel(DataRoamingMonitor.class)).observeRoaming().B0(event -> onPermissionChanged((Boolean)event));
        }
        eventSubscription.a();
        eventSubscription = ((PhoneStateRepository)getViewModel(PhoneStateRepository.class)).getStates().B0(event -> onEventReceived((Unit)event));
    }

    @Override
    public void stopListening() {
        // On Android 13 and above, permissionSubscription is still the handle created by c_2.k(),
        // yet a() is called on it anyway.
        permissionSubscription.a();
        eventSubscription.a();
    }

    /**
     * The roaming value is ignored. Only the fact that it changed is forwarded.
     */
    public final void onPermissionChanged(Boolean roaming) {
        this.emitChange();
    }

    public final void onEventReceived(Unit event) {
        this.emitChange();
    }
}
