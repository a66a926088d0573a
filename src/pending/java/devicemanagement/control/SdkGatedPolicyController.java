/*
 * Mirrors user-restriction settings onto the device admin while the user-restrictions module is
 * active, skipping restrictions the running SDK level does not support. Activation and import
 * apply each stored setting, while deactivation and uninstall requests clear every supported
 * restriction.
 */
package devicemanagement.control;

import com.quanorix.framework.components.ApplicationComponents;

import android.os.Build;

import com.quanorix.framework.commands.Handler;

import app.devicemanagement.DeviceManagementSettings;
import app.devicepolicy.DeviceAdminPolicy;
import app.policy.UserRestriction;
import application.ApplicationEvents;
import devicemanagement.DeviceManagementProducers;
import com.quanorix.framework.commands.CmdCodeItem;
import featuremodules.ConditionalModule;
import settings.SettingsFacade;

public class SdkGatedPolicyController extends ConditionalModule {

    @Handler(declaredIn = ApplicationEvents.class, key = "IMPORT_SUCCESS")
    private void onImportSuccess() {
        // After an import the state follows activation, so an inactive module clears the
        // restrictions.
        applyToFeatures(isActivated());
    }

    @Handler(declaredIn = ApplicationEvents.class, key = "UNINSTALL_REQUESTED")
    private void onUninstallRequested() {
        applyToFeatures(false);
    }

    public SdkGatedPolicyController() {
        super(DeviceManagementSettings.userRestrictionsActive, null, null);
    }

    @Override
    public void onActivated() {
        super.onActivated();
        applyToFeatures(true);
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        applyToFeatures(false);
    }

    public final void applyToFeatures(boolean z) {
        for (UserRestriction userRestriction : UserRestriction.values()) {
            // Each supported restriction gets z and its stored setting combined; when z is false
            // the setting is not read and false is written.
            if (Build.VERSION.SDK_INT >= userRestriction.getMinSdk()) {
                ((DeviceAdminPolicy) ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class)).setUserRestriction(userRestriction.getRestrictionKey(), z && ((Boolean) SettingsFacade.get(userRestriction.getSettingKey())).booleanValue());
            }
        }
    }

    @Override
    public CmdCodeItem getDependency() {
        return DeviceManagementProducers.status;
    }
}
