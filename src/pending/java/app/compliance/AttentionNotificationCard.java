/*
 * Builds the attention notification for out-of-compliance user apps: a title, a text holding the
 * app count, a detail line, and an action that opens AttentionAppsFragment through the same
 * navigation path this class reports.
 */
package app.compliance;

import com.quanorix.framework.commands.CommandHelper;
import app.control.AppControlEvents;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import java.util.List;

public class AttentionNotificationCard extends NotificationSpec {
    @Override
    public NotificationData createNotification() {
        // The count is the size of the list carried by the last outOfComplianceUserAppsChanged
        // event; with three apps in that list, the text resource is formatted with 3.
        NotificationData notificationData = new NotificationData(GuiResources.getString(ResourceIdBlockTwo.attentionNotificationTitle), GuiResources.getString(ResourceIdBlockTwo.attentionNotificationText, Integer.valueOf(((List) CommandHelper.getLastEventData(AppControlEvents.outOfComplianceUserAppsChanged)).size())), GuiResources.getString(ResourceIdBlockTwo.attentionNotificationDetail));
        // The action reuses getNavigationPath, so the button and the card lead to the same screen.
        notificationData.addAction(ResourceIds.openAppsAction, getNavigationPath());
        return notificationData;
    }

    @Override
    public NotificationSpec.NotificationCategory getCategory() {
        return NotificationSpec.NotificationCategory.ATTENTION;
    }

    @Override
    public int getNotificationId() {
        return 120;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return AttentionAppsFragment.createNavigationPath();
    }
}
