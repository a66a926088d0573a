/*
 * Pushes the maximum password age to the device admin as an expiration timeout and reports
 * unsatisfied once the password has expired.
 */
package devicemanagement.control;

import app.devicemanagement.DeviceManagementSettings;
import device2.DeviceAdminController;
import settings.SettingsFacade;

public class MaxPasswordAgeRule extends PasswordPolicyController.PolicyRule {
    private final DeviceAdminController deviceAdmin;

    public MaxPasswordAgeRule(PasswordPolicyController passwordPolicyController, DeviceAdminController deviceAdminController) {
        passwordPolicyController.super();
        this.deviceAdmin = deviceAdminController;
    }

    @Override
    public void apply(int i) {
        // months of 30 days, in milliseconds
        long j = i * 2592000000L;
        // j is a long product, so 3 gives 7,776,000,000. The push is skipped when j equals the
        // last stored value, and j is stored only when setPasswordExpiration2 returns true, so a
        // failed push is tried again next time.
        if (((Long) SettingsFacade.get(DeviceManagementSettings.passwordPolicyMaxPasswordAgeLastSetValue)).longValue() != j && this.deviceAdmin.setPasswordExpiration2(j)) {
            SettingsFacade.set(DeviceManagementSettings.passwordPolicyMaxPasswordAgeLastSetValue, Long.valueOf(j));
        }
    }

    @Override
    public boolean isSatisfied() {
        return !this.deviceAdmin.isPasswordExpired2();
    }
}
