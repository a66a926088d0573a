/*
 * Shows an information notification whose request id tracks a download progress value. The value
 * starts from the last event data stored for the progress key and changes each time that event
 * fires. After each change the notification is updated and the listener notified.
 */
package app.notification3;

import com.quanorix.framework.commands.Handler;

import app.config6.AppEventKeys;
import app.notify2.NotificationBase;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.framework.commands.CommandHelper;

public class DownloadProgressNotification extends NotificationBase {
   /**
    * Runs at construction, so the last event data must already be an Integer; a null would throw
    * NullPointerException on unboxing.
    */
   public int progress = (Integer)CommandHelper.getLastEventData(AppEventKeys.notificationDownloadingProgressChanged);

   @Handler(declaredIn = AppEventKeys.class, key = "NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED")
   private void onDownloadProgressChanged(int newProgress) {
      this.progress = newProgress;
      // Updates the request id on the notification returned by getNotification, then signals the
      // listener with true.
      this.getNotification().setRequestId(this.progress);
      this.notifyListener(true);
   }

   @Override
   public NotificationData createNotification() {
      NotificationData notification = new NotificationData(
         ResourceIdBlockTwo.DOWNLOAD_MAIN, ResourceIdBlockTwo.UPDATE_COMMON, ResourceIdBlockTwo.DOWNLOAD_MAIN
      );
      // Built with the current progress, so a notification created later starts at the latest
      // value.
      notification.setRequestId(this.progress);
      return notification;
   }

   @Override
   public int getNotificationId() {
      return 0;
   }

   @Override
   public NotificationSpec.NotificationCategory getCategory() {
      return NotificationSpec.NotificationCategory.INFORMATION;
   }
}
