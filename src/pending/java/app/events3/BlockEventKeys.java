package app.events3;

import bus.EventDefinitions;
import bus.EventKey;

import app.guard.BlockedApplication;
import app.config6.AppEventKeys;

/**
 * List of keys for app blocking and audit events.
 */
public abstract class BlockEventKeys extends AppEventKeys {
    // APPS
    // out: BlockedApplication which has been blocked
    public static final EventKey appBlocked = EventDefinitions.dataEvent("APP_BLOCKED", BlockedApplication.class);

    // AUDIT
    // out: refresh device audit notifications
    public static final EventKey refreshQuavaVikNotifications = EventDefinitions.event("REFRESH_DEVICE_AUDIT_NOTIFICATIONS");
}
