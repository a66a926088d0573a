package app.condition;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.NfcAvailability;

import yk.ServiceLocator;

/**
 * NFC condition. Both support and state come from ServiceLocator instead of the view model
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
        return ((NfcAvailability) ServiceLocator.get(NfcAvailability.class)).isNfcAvailable();
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(((NfcAvailability) ServiceLocator.get(NfcAvailability.class)).isNfcEnabled());
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }
}
