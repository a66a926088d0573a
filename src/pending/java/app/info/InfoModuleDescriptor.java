/*
 * Describes an information notification: the fixed id 11, the INFORMATION category, a title and
 * text read from resources, and a navigation path to the LicenseFragment screen.
 */
package app.info;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public final class InfoModuleDescriptor extends NotificationSpec {

    @Override
    public int getNotificationId() {
        return 11;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public NotificationData createNotification() {
        // The title resource fills both the first and second arguments, and the text resource
        // fills the third.
        return new NotificationData(GuiResources.getText(ResourceIdBlockTwo.infoNotificationTitle),GuiResources.getText(ResourceIdBlockTwo.infoNotificationTitle),GuiResources.getText(ResourceIdBlockTwo.infoNotificationText));
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(LicenseFragment.class);
    }
}
