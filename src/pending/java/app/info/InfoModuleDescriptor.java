package app.info;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.overlay.ResourceUtils;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public final class InfoModuleDescriptor extends NotificationSpec {

    @Override
    public int getNotificationId() {
        // Notification id for this spec is 11.
        return 11;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public NotificationData createNotification() {
        // The title resource fills both of the first two arguments; the body text goes third.
        return new NotificationData(ResourceUtils.getText2(ResourceIdBlockTwo.infoNotificationTitle),ResourceUtils.getText2(ResourceIdBlockTwo.infoNotificationTitle),ResourceUtils.getText2(ResourceIdBlockTwo.infoNotificationText));
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        // Navigation target for this notification is LicenseFragment.
        return GuiModuleNavigationPath.create(LicenseFragment.class);
    }
}
