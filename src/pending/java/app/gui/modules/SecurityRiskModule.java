/*
 * Defines the security-risk notification. It builds the title, text and detail from string
 * resources, attaches one action that opens the accessibility screen, and reports a fixed category
 * and notification id.
 */
package app.gui.modules;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.fragments.AccessibilityFragment;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;

public class SecurityRiskModule extends NotificationSpec {
    @Override
    public NotificationData createNotification() {
        // Strings are resolved on each call, so a new notification reflects the current resource
        // values.
        NotificationData notificationData = new NotificationData(GuiResources.getString(ResourceIdBlockTwo.securityRiskTitle),
                GuiResources.getString(ResourceIdBlockTwo.securityRiskText),
                GuiResources.getString(ResourceIdBlockTwo.securityRiskDetail));
        // The action reuses getNavigationPath, so changing the target there also changes where the
        // action leads.
        notificationData.addAction(ResourceIds.securityRiskAction, getNavigationPath());
        return notificationData;
    }

    @Override
    public NotificationSpec.NotificationCategory getCategory() {
        return NotificationSpec.NotificationCategory.SECURITY_RISK;
    }

    @Override
    public int getNotificationId() {
        return 137;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(AccessibilityFragment.class);
    }
}
