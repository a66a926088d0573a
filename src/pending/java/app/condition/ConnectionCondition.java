/*
 * Optional condition for cellular roaming: it is supported when TelephonyInfo reports a phone
 * type, and its state flag is TelephonyInfo.isRoaming. While listening, every phone state event is
 * forwarded as a change notification through emitChange.
 */
package app.condition;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import app.viewmodel.ViewModelFactoryDelegate;

import app.telephony2.PhoneStateRepository;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.TelephonyInfo;

public class ConnectionCondition extends app.condition.StateCondition implements ViewModelFactoryDelegate {

    /**
     * Starts already disposed, so stopListening, or the dispose in startListening, does nothing
     * harmful before the first subscription.
     */
    public Disposable subscription = Disposable.disposed();

    public ConnectionCondition() {
        super(DeviceManagementSettings.quavaVikCellularRoamingActive);
    }

    @Override
    public boolean isSupported() {
        return ((TelephonyInfo)getViewModel(TelephonyInfo.class)).hasPhoneType();
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(((TelephonyInfo)getViewModel(TelephonyInfo.class)).isRoaming());
    }

    @Override
    public void startListening() {
        // Dropping the previous subscription first keeps repeated startListening calls from
        // stacking subscriptions.
        subscription.dispose();
        subscription = ((PhoneStateRepository)getViewModel(PhoneStateRepository.class)).getStates().subscribe(event -> onEvent((Unit)event));
    }

    @Override
    public void stopListening() {
        subscription.dispose();
    }

    public final void onEvent(Unit event) {
        this.emitChange();
    }
}
