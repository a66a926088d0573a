/*
 * Describes an ongoing information notification with id 162 that is disabled and not alertable.
 * Its data reuses the title resource as the third value, next to the description.
 */
package app.activation5;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resources.ids.ResourceIdBlockTwo;

public class InfoModuleDescriptor extends NotificationSpec {
    public InfoModuleDescriptor() {
    }

    @Override
    public NotificationData createNotification() {
        return new NotificationData(ResourceIdBlockTwo.infoTitle, ResourceIdBlockTwo.infoDescription, ResourceIdBlockTwo.infoTitle);
    }

    @Override
    public int getNotificationId() {
        return 162;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isAlertable() {
        return false;
    }

    @Override
    public boolean isOngoing() {
        return true;
    }
}
