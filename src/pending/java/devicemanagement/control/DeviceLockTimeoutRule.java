/*
 * Pushes the device lock timeout to the device admin; satisfaction uses the base rule.
 */
package devicemanagement.control;

import device2.DeviceAdminController;

public class DeviceLockTimeoutRule extends PasswordPolicyController.PolicyRule {
    private final DeviceAdminController deviceAdmin;

    public DeviceLockTimeoutRule(PasswordPolicyController passwordPolicyController, DeviceAdminController deviceAdminController) {
        passwordPolicyController.super();
        this.deviceAdmin = deviceAdminController;
    }

    @Override
    public void apply(int i) {
        // Multiplying by 1000L promotes to long first, so 30 becomes 30000 without int overflow.
        this.deviceAdmin.setDeviceLockTime2(i * 1000L);
    }
}
