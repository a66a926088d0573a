/*
 * Describes the ongoing notification for activation, in the attention category. It supplies title,
 * text and detail resources, a fixed notification id, and a navigation path that opens the
 * activation steps built by ActivationStepsFactory.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import app.resid.ResourceIds;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;

/**
 * Notification spec for activation.
 */
public class ActivationModule extends NotificationSpec {
    @Override
    public boolean isOngoing() {
        return true;
    }


    @Override
    public NotificationData createNotification() {
        return new NotificationData(ResourceIds.activationNotificationTitle, ResourceIds.activationNotificationText, ResourceIds.activationNotificationDetail);
    }


    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.ATTENTION;
    }

    @Override
    public int getNotificationId() {
        return 60;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(ActivationStepsFactory.class);
    }

}
