/*
 * Notification action entity created from an icon value and a non-null NotificationActionID; it
 * declares no other members.
 */
package com.quanorix.notifications.notificationCenters.systemNotificationCenter.entities;

import androidx.annotation.NonNull;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class SystemNotificationAction {
    public SystemNotificationAction(int icon, @NonNull NotificationActionID actionID) {
    }

}
