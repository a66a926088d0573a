package com.quanorix.notifications.library.interfaces;

import com.quanorix.notifications.library.core.NotificationData;

/**
 * Interface for handling changes in notification.
 */

public interface INotificationDataChangedHandler {
    /**
     * Notification change handler. Will be called if notification changes after its creation.
     * @param notificationData Changed notification data
     */
    void onDataChanged(NotificationData notificationData);
}
