package com.quanorix.notifications.library.constants;

/**
 * Constants for various notification ids
 */
public final class NotificationID {

    /**
     * Default id number
     */

    public static int DEFAULT_NOTIFICATION_ID = 1;
}
