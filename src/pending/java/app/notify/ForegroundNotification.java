/*
 * Pairs a display id with the Android Notification shown for it, as an immutable value whose
 * equality, hash and text form are all built from those two fields.
 */
package app.notify;

import android.app.Notification;
import display.DisplayId;

public final class ForegroundNotification {
   /**
    * Compared first in equals and hashed first in hashCode, where its hash is multiplied by 31.
    */
   public final DisplayId systemDisplayId;
   public final Notification notification;

   /**
    * Stores both arguments as given, with no null check.
    */
   public ForegroundNotification(DisplayId displayId, Notification notification) {
      super();
      this.systemDisplayId = displayId;
      this.notification = notification;
   }

   public final DisplayId getSystemDisplayId() {
      return this.systemDisplayId;
   }

   public final Notification getNotification() {
      return this.notification;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ForegroundNotification)) {
         return false;
      } else {
         ForegroundNotification otherNotification = (ForegroundNotification)other;
         // Equal only when both the display id and the notification match.
         return !kotlin.jvm.internal.Intrinsics.areEqual(this.systemDisplayId, otherNotification.systemDisplayId) ? false : kotlin.jvm.internal.Intrinsics.areEqual(this.notification, otherNotification.notification);
      }
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced here, so a null field throws. Example: hashes 2 and 5 give 2
      // * 31 + 5 = 67.
      int idHash = this.systemDisplayId.hashCode();
      return idHash * 31 + this.notification.hashCode();
   }

   @Override
   public String toString() {
      // A null field prints as "null" here rather than throwing, unlike in hashCode.
      return "ForegroundNotification(systemDisplayId=" + this.systemDisplayId + ", notification=" + this.notification + ")";
   }
}
