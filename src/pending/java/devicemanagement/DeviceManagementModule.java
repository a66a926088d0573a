/*
 * Notification spec for the password security-level risk. It builds a notification from the title,
 * text and detail strings and files it under SECURITY_RISK with id 50. Its open action targets the
 * same navigation path the spec reports, which is a SecurityRiskFragment page inside the
 * device-management module.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.GuiModules;

import com.quanorix.framework.commands.IEventHandler;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import resources.Strings;
import app.resid.ResourceIds;

public class DeviceManagementModule extends NotificationSpec implements IEventHandler {

    @Override
    public NotificationData createNotification() {
        final NotificationData data = new NotificationData(
                Strings.passwordLevelRiskTitle,
                Strings.passwordLevelRiskText,
                Strings.passwordLevelRiskDetail);
        // Reusing getNavigationPath keeps the open action and the spec's own navigation target
        // pointing at one page.
        data.addAction(ResourceIds.openAction, getNavigationPath());
        return data;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.SECURITY_RISK;
    }

    @Override
    public int getNotificationId() {
        // SecurityRiskModule uses 61, so the two risk notifications carry different ids.
        return 50;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModules.ModuleId.DEVICE_MANAGEMENT, SecurityRiskFragment.class);
    }

}
