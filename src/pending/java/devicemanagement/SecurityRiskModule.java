/*
 * Notification spec for the password-age risk: id 61, category SECURITY_RISK, built from the
 * password-age strings. Its open action leads to the PasswordAgeFragment page of the
 * device-management module, the same path that getNavigationPath returns.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.GuiModules;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import resources.Strings;
import app.resid.ResourceIds;

public class SecurityRiskModule extends NotificationSpec {

    @Override
    public NotificationData createNotification() {
        final NotificationData data = new NotificationData(
                Strings.passwordAgeRiskTitle,
                Strings.passwordAgeRiskTitle,
                Strings.passwordAgeRiskText);
        data.addAction(ResourceIds.openAction, getNavigationPath());
        return data;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.SECURITY_RISK;
    }

    @Override
    public int getNotificationId() {
        // Differs from the 50 used by DeviceManagementModule.
        return 61;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModules.ModuleId.DEVICE_MANAGEMENT, PasswordAgeFragment.class);
    }

}
