/*
 * Pushes the maximum failed password attempts to the device admin unchanged; satisfaction uses the
 * base rule, which always reports true.
 */
package devicemanagement.control;

import device2.DeviceAdminController;

public class MaxFailedAttemptsRule extends PasswordPolicyController.PolicyRule {
    private final DeviceAdminController deviceAdmin;

    public MaxFailedAttemptsRule(PasswordPolicyController passwordPolicyController, DeviceAdminController deviceAdminController) {
        passwordPolicyController.super();
        this.deviceAdmin = deviceAdminController;
    }

    @Override
    public void apply(int i) {
        this.deviceAdmin.setPasswordMaxFailedAttempts(i);
    }
}
