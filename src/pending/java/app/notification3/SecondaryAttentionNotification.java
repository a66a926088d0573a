/*
 * Uses the same content ids, id 150, category and non-ongoing, enabled state as
 * AttentionNotification. It is also alertable, and its fallback action sends
 * RequestKeys.versionCheckUpdateApplication instead.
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

public class SecondaryAttentionNotification extends NotificationBase {
   @Override
   public NotificationData createNotification() {
      return new NotificationData(
         ResourceIdBlockTwo.ATTENTION_MAIN,
         ResourceIdBlockTwo.UPDATE_COMMON,
         ResourceIdBlockTwo.ATTENTION_DETAIL
      );
   }

   @Override
   public int getNotificationId() {
      return 150;
   }

   @Override
   public ParcelableStateObject getFallbackCategory() {
      // A new action object is created on each call.
      return new SecondaryAttentionNotification.SecondaryAction();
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
   public boolean isAlertable() {
      // AttentionNotification does not override this.
      return true;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   public static class SecondaryAction extends ParcelableStateObject {
      /**
       * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
       * this name must stay; the creator is built from this class.
       */
      public static final Parcelable.Creator<SecondaryAttentionNotification.SecondaryAction> CREATOR = new ParcelableStateObject.ParcelCreator(
         SecondaryAttentionNotification.SecondaryAction.class
      );

      @Override
      public void initialize() {
         CommandHelper.send(RequestKeys.versionCheckUpdateApplication);
      }
   }
}
