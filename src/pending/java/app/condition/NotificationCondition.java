/*
 * Optional data-roaming condition, supported when the device has the telephony feature, with its
 * state flag taken from TelephonyInfo.isRoamingDataActive. While listening it subscribes to phone
 * state events and, below Android 13, also to DataRoamingMonitor roaming updates. Both handlers
 * ignore their payload and call emitChange.
 */
package app.condition;

import android.os.Build;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import app.viewmodel.ViewModelFactoryDelegate;

import app.telephony2.PhoneStateRepository;

import app.roaming.DataRoamingMonitor;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.TelephonyInfo;

public class NotificationCondition extends app.condition.StateCondition implements ViewModelFactoryDelegate {

    /**
     * Both start disposed, so stopListening can dispose them even when one was never subscribed.
     */
    public Disposable permissionSubscription = Disposable.disposed();
    public Disposable eventSubscription = Disposable.disposed();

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
        // On Android 13 and later permissionSubscription stays the initial disposed instance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionSubscription.dispose();
            permissionSubscription = ((DataRoamingMonitor)getViewModel(DataRoamingMonitor.class)).observeRoaming().subscribe(event -> onPermissionChanged((Boolean)event));
        }
        // Disposing before resubscribing keeps repeated starts from stacking subscriptions.
        eventSubscription.dispose();
        eventSubscription = ((PhoneStateRepository)getViewModel(PhoneStateRepository.class)).getStates().subscribe(event -> onEventReceived((Unit)event));
    }

    @Override
    public void stopListening() {
        permissionSubscription.dispose();
        eventSubscription.dispose();
    }

    /**
     * The roaming value is not used; only a change notification is sent.
     */
    public final void onPermissionChanged(Boolean roaming) {
        this.emitChange();
    }

    public final void onEventReceived(Unit event) {
        this.emitChange();
    }
}
