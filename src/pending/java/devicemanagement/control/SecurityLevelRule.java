/*
 * Records the last security level pushed to it and checks the device's password complexity against
 * the level's minimum.
 */
package devicemanagement.control;

import app.policy.PasswordPolicy;
import app.security.SecurityLevelMapper;
import device2.DeviceAdminController;

public class SecurityLevelRule extends PasswordPolicyController.PolicyRule {
    private final DeviceAdminController deviceAdmin;
    /**
     * Set only by apply, which the controller calls only while enforced; starts at 0.
     */
    public int level;

    public SecurityLevelRule(PasswordPolicyController passwordPolicyController, DeviceAdminController deviceAdminController) {
        passwordPolicyController.super();
        this.deviceAdmin = deviceAdminController;
    }

    @Override
    public boolean isSatisfied() {
        // At the default level nothing is required; otherwise the minimum is mapped to a
        // complexity value and the device's current complexity must reach it.
        if (this.level == PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL.getDefault()) {
            return true;
        }
        int requiredComplexity = SecurityLevelMapper.mapSecurityLevel(PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL.getMinimum());
        return this.deviceAdmin.getPasswordComplexity() >= requiredComplexity;
    }

    @Override
    public void apply(int i) {
        this.level = i;
    }
}
