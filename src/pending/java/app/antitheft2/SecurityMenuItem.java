/*
 * Describes notification 100 using the security title, description and action-label resources. Its
 * navigation path is null, and that same null path is passed to the action.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;

public class SecurityMenuItem extends NotificationSpec {
    @Override
    public int getNotificationId() {
        return 100;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return null;
    }

    @Override
    public NotificationData createNotification() {
        NotificationData notificationData = new NotificationData(ResourceIds.securityTitle, ResourceIds.securityTitle, ResourceIds.securityDescription);
        notificationData.addAction(ResourceIds.securityActionLabel, getNavigationPath());
        return notificationData;
    }
}
