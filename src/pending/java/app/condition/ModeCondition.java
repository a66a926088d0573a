/*
 * Condition supported when LocationStateProvider reports location mode support; its flag is true
 * for any location mode other than DISABLED. It registers no listeners.
 */
package app.condition;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import app.location4.LocationStateProvider;

public class ModeCondition extends app.condition.StateCondition {

    public ModeCondition() {
        super(DeviceManagementSettings.quavaVikLocationServicesActive);
    }

    @Override
    public boolean isSupported() {
        return ((LocationStateProvider)getViewModel(LocationStateProvider.class)).isLocationModeSupported();
    }

    @Override
    public SecurityCheck computeState() {
        // Example: a mode of DISABLED yields a false flag, and every other mode yields true.
        return new FlagSecurityCheck(((LocationStateProvider)this.getViewModel(LocationStateProvider.class)).getLocationMode() != LocationStateProvider.LocationMode.DISABLED, false);
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }
}
