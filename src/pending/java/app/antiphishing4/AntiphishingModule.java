/*
 * Describes an attention-category notification for anti-phishing with a fixed id. It builds the
 * notification from headline, title and description resources and attaches an open action.
 */
package app.antiphishing4;

import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;
import app.resources.StyleIds;

public class AntiphishingModule extends NotificationSpec {
    @Override // app.notify2.NotificationSpec
    public NotificationCategory getCategory() {
        return NotificationCategory.ATTENTION;
    }

    @Override // app.notify2.NotificationSpec
    public int getNotificationId() {
        return 130;
    }

    @Override // app.notify2.NotificationSpec
    public NotificationData createNotification() {
        NotificationData data = new NotificationData(StyleIds.notificationHeadline, StyleIds.antiphishingTitle, StyleIds.notificationDescription);
        // The action target comes from getNavigationPath, so the button and any other caller of
        // that method lead to the same anti-phishing module screen.
        data.addAction(ResourceIds.openAction, getNavigationPath());
        return data;
    }

    // app.notify2.NotificationSpec
    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.ANTIPHISHING);
    }
}
