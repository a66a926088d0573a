package app.condition;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import com.quanorix.commoncore.androidapi.Nfc;

import com.quanorix.framework.components.ApplicationComponents;

/**
 * NFC condition. Both support and state come from the Android API component instead of the view model
 * factory.
 */
public class SessionCondition extends app.condition.StateCondition {

    public SessionCondition() {
        super(DeviceManagementSettings.quavaVikNfcActive);
    }

    @Override
    public boolean isSupported() {
        // NFC hardware must be available. Whether it is enabled is checked separately in
        // computeState().
        return ApplicationComponents.getAndroidApi(Nfc.class).isAvailable();
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(ApplicationComponents.getAndroidApi(Nfc.class).isEnabled());
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }
}
