/*
 * Turns the device-owner user restrictions on or off as a group, following the module's activation
 * state and each restriction's stored setting. Activation applies each supported restriction's
 * boolean setting, while deactivation and an uninstall request clear them all.
 */
package com.quanorix.devicemanagementcore.core.modules;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.module.ActivableModuleWithParent;
import com.quanorix.devicemanagementcore.common.entities.UserRestriction;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.EventCode;

public class UserRestrictionsModule extends ActivableModuleWithParent {

    public UserRestrictionsModule() {
        super(SettingKey.USER_RESTRICTIONS_IS_ACTIVE, null, null);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        applyUserRestrictions(true);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        applyUserRestrictions(false);
    }

    /**
     * A restriction is set only when turning on and its setting is true; with false every
     * supported restriction is cleared whatever its setting holds.
     */
    public final void applyUserRestrictions(final boolean turnOnRestrictions) {
        final UserRestriction[] restrictions = UserRestriction.values();
        for (final UserRestriction restriction : restrictions) {
            // Restrictions needing a newer Android version than the device runs are left
            // untouched.
            if (Tools.isEqualOrNewerAndroidVersion(restriction.getRequiredApiLevel())) {
                ApplicationComponents.getAndroidApi(DeviceOwner.class).setUserRestriction(
                        restriction.getStringKey(),
                        turnOnRestrictions && SettingsHelper.get(restriction.getSettingKey()).booleanValue());
            }
        }
    }

    @Override
    public CmdCodeItem getParentActiveGetterCommand() {
        return com.quanorix.devicemanagementcore.common.EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED;
    }

    @Handler(declaredIn = EventCode.class, key = "UNINSTALL_REQUESTED")
    private void onUninstallRequest() {
        // Clears the restrictions without deactivating the module or changing the stored settings.
        applyUserRestrictions(false);
    }
}
