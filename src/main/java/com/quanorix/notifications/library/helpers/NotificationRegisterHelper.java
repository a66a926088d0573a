/*
 * Static shortcuts to the shared NotificationRegister instance, fetched anew on every call, so
 * callers need neither hold a reference nor check for its absence themselves.
 */
package com.quanorix.notifications.library.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.notifications.library.core.NotificationData;
import com.quanorix.notifications.library.core.NotificationHandle;
import com.quanorix.notifications.library.core.NotificationRegister;

public class NotificationRegisterHelper {
    @Nullable
    public static NotificationRegister getNotificationRegister() {
        return NotificationRegister.getInstance();
    }

    /**
     * Returns null without adding anything when no register instance exists; otherwise returns the
     * handle the register gives back.
     */
    @Nullable
    public static NotificationHandle add(@NonNull NotificationData notificationData) {
        NotificationRegister notificationRegister = getNotificationRegister();
        if (notificationRegister != null) {
            return notificationRegister.add(notificationData);
        }
        return null;
    }

    /**
     * Does nothing when no register instance exists.
     */
    public static void remove(@NonNull NotificationHandle notificationHandle) {
        NotificationRegister register = getNotificationRegister();
        if (register != null) {
            register.remove(notificationHandle);
        }
    }
}
