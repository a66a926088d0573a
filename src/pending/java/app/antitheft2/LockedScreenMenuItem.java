/*
 * Describes notification 110, whose title and text come from the device-admin resources. Its
 * single action opens DeviceAdminFragment through the path that getNavigationPath returns.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;
import app.base3.DeviceAdminFragment;

public class LockedScreenMenuItem extends NotificationSpec {
    @Override
    public int getNotificationId() {
        return 110;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(DeviceAdminFragment.class);
    }

    @Override
    public NotificationData createNotification() {
        // The title resource is passed twice, as the first two NotificationData arguments.
        NotificationData notificationData = new NotificationData(ResourceIds.deviceAdminTitle, ResourceIds.deviceAdminTitle, ResourceIds.deviceAdminDescription);
        notificationData.addAction(ResourceIds.deviceAdminActionLabel, getNavigationPath());
        return notificationData;
    }
}
