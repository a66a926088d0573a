package com.quanorix.notifications.library.enums;

/**
 * Action a user took on a notification. Persisted by ordinal, so new constants go at the end.
 */
public enum NotificationActionID {
    CLICK,
    CLOSE
}
