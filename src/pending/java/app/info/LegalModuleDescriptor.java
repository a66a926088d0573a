/*
 * Describes the legal notification: a fixed id and information category, title and body texts read
 * from resources each time it is built, LegalScreen as its navigation target, and an alertable
 * flag the base spec can query.
 */
package app.info;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public final class LegalModuleDescriptor extends NotificationSpec {

    @Override
    public int getNotificationId() {
        // Returns 11, the same id InfoModuleDescriptor returns, so both specs report one shared
        // id.
        return 11;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public NotificationData createNotification() {
        // The title resource fills both of the first two arguments; the legal text goes third.
        return new NotificationData(GuiResources.getText(ResourceIdBlockTwo.legalNotificationTitle),GuiResources.getText(ResourceIdBlockTwo.legalNotificationTitle),GuiResources.getText(ResourceIdBlockTwo.legalNotificationText));
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        // Navigation target is LegalScreen.
        return GuiModuleNavigationPath.create(LegalScreen.class);
    }

    /**
     * Overridden to return true unconditionally; no state of the spec affects it.
     */
    @Override
    public boolean isAlertable()
    {
        return true;
    }
}
