/*
 * Root-detection condition whose flag is RootStatusController.isRooted, looked up through
 * ViewModelHolder.getFactory() rather than an inherited delegate. It keeps the default isSupported
 * of true and has no listeners, so it is active whenever its setting is on.
 */
package app.condition;

import app.viewmodel.ViewModelHolder;

import app.root.RootStatusController;

import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

public class ServiceCondition extends app.condition.StateCondition {

    public ServiceCondition() {
        super(DeviceManagementSettings.quavaVikDeviceIsRooted);
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(((RootStatusController) ViewModelHolder.getFactory().getViewModel(RootStatusController.class)).isRooted());
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }
}
