/*
 * Encryption condition that is always supported and reports
 * DeviceAdminController.isDeviceEncrypted2 as its flag, fetched through
 * ApplicationComponents.getAndroidApi instead of the view model factory. It registers no
 * listeners.
 */
package app.condition;

import com.quanorix.framework.components.ApplicationComponents;


import security.audit.DeviceManagementSettings;

import app.security.checks.FlagSecurityCheck;

import app.security.checks.SecurityCheck;

import device2.DeviceAdminController;

public class PlainCondition extends app.condition.StateCondition {

    public PlainCondition() {
        super(DeviceManagementSettings.quavaVikEncryptionActive);
    }

    @Override
    public boolean isSupported() {
        // Support never depends on device state, so isActive follows only the setting.
        return true;
    }

    @Override
    public SecurityCheck computeState() {
        return new FlagSecurityCheck(((DeviceAdminController) ApplicationComponents.getAndroidApi(DeviceAdminController.class)).isDeviceEncrypted2(),
                false);
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }
}
