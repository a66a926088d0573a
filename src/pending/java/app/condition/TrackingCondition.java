/*
 * GPS condition supported when LocationStateProvider reports GPS support, with its flag taken from
 * isGpsEnabled. It registers no listeners of its own.
 */
package app.condition;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import app.location4.LocationStateProvider;

public class TrackingCondition extends app.condition.StateCondition {

    public TrackingCondition() {
        super(DeviceManagementSettings.quavaVikGpsActive);
    }

    @Override
    public boolean isSupported() {
        return ((LocationStateProvider)getViewModel(LocationStateProvider.class)).isGpsSupported();
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(((LocationStateProvider)this.getViewModel(LocationStateProvider.class)).isGpsEnabled(), false);
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }
}
