/*
 * Declares one string key constant whose value equals its own name.
 */
package com.quanorix.notifications.core;

public interface NotificationEventCode$Key {
    String NEW_NOTIFICATION_APP_HEALTH_EVENT = "NEW_NOTIFICATION_APP_HEALTH_EVENT";
}
