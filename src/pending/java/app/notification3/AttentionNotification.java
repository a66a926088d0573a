/*
 * Describes a non-ongoing, enabled attention notification: it supplies three resource ids for its
 * content, id 150 and a fallback action. When that action is initialized, it sends the
 * RequestKeys.versionCheckDownloadFromServer request through CommandHelper.
 */
package app.notification3;

import android.os.Parcelable;

import app.events3.RequestKeys;
import app.notify2.NotificationBase;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.notify2.ParcelableStateObject;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.framework.commands.CommandHelper;

public class AttentionNotification extends NotificationBase {
   @Override
   public NotificationData createNotification() {
      return new NotificationData(
         ResourceIdBlockTwo.ATTENTION_MAIN,
         ResourceIdBlockTwo.UPDATE_COMMON,
         ResourceIdBlockTwo.ATTENTION_DETAIL
      );
   }

   @Override
   public ParcelableStateObject getFallbackCategory() {
      return new AttentionNotification.AttentionAction();
   }

   @Override
   public int getNotificationId() {
      // SecondaryAttentionNotification returns the same id 150.
      return 150;
   }

   @Override
   public NotificationSpec.NotificationCategory getCategory() {
      return NotificationSpec.NotificationCategory.ATTENTION;
   }

   @Override
   public boolean isOngoing() {
      return false;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   public static class AttentionAction extends ParcelableStateObject {
      /**
       * Android rebuilds Parcelable objects through a public static field named CREATOR, so this
       * field must keep its name; ParcelCreator is built from this class.
       */
      public static final Parcelable.Creator<AttentionNotification.AttentionAction> CREATOR = new ParcelableStateObject.ParcelCreator(
         AttentionNotification.AttentionAction.class
      );

      @Override
      public void initialize() {
         CommandHelper.send(RequestKeys.versionCheckDownloadFromServer);
      }
   }
}
