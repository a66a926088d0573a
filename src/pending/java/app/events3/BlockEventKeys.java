package app.events3;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import app.guard.BlockedApplication;
import app.config6.AppEventKeys;

/**
 * List of keys for app blocking and audit events.
 */
public abstract class BlockEventKeys extends AppEventKeys {
    // APPS
    // out: BlockedApplication which has been blocked
    public static final EventCodeItem appBlocked = EventCodeFactory.newEventCode("APP_BLOCKED", BlockedApplication.class);

    // AUDIT
    // out: refresh device audit notifications
    public static final EventCodeItem refreshQuavaVikNotifications = EventCodeFactory.newEventCode("REFRESH_DEVICE_AUDIT_NOTIFICATIONS");
}
