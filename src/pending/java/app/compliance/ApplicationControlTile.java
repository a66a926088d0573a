/*
 * Builds the attention notification for missing applications from a title, a message with the
 * number of apps the last missing-apps event listed, and a hint. Its single action and its
 * navigation path both lead to MissingApplicationsScreen through that screen's
 * createNavigationPath.
 */
package app.compliance;

import app.control.AppControlEvents;
import com.quanorix.framework.commands.CommandHelper;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import java.util.List;

public class ApplicationControlTile extends NotificationSpec {

    @Override
    public NotificationData createNotification() {
        // The count is the size of the last list published by missingAppsListChanged, read each
        // time the notification is built rather than stored.
        NotificationData notification = new NotificationData(

                GuiResources.getString(ResourceIdBlockTwo.missingAppsTitle),
                GuiResources.getString(
                        ResourceIdBlockTwo.missingAppsMessage,
                        ((List) CommandHelper.getLastEventData(AppControlEvents.missingAppsListChanged)).size()
                ),
                GuiResources.getString(ResourceIdBlockTwo.missingAppsHint)
        );

        notification.addAction(ResourceIdBlockTwo.missingAppsAction, this.getNavigationPath());
        return notification;
    }

    @Override
    public int getNotificationId() {
        return 125;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return MissingApplicationsScreen.createNavigationPath();
    }

    @Override
    public NotificationSpec.NotificationCategory getCategory() {
        return NotificationSpec.NotificationCategory.ATTENTION;
    }
}
