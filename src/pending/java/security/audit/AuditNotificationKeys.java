package security.audit;

import app.config6.AppEventKeys;
import events.AnyType;
import events.EventDefinitions;
import events.EventKey;
import events.StickyEventKey;

/**
 * Notification keys for the audit service.
 */
public abstract class AuditNotificationKeys extends AppEventKeys {

    /**
     * Signalizes that total number of applications, which were included in last permissions audit for apps has changed.<br/>
     * <b>Payload:</b> Integer - number of all audited applications
     */
    public static final StickyEventKey appAuditApplicationsCountChanged = EventDefinitions.sticky(
        "APP_AUDIT_APPLICATIONS_COUNT_CHANGED",
        Integer.class);

    /**
     * Signalizes that a number of applications, which were included in last permissions audit for apps,
     * have updated permissions and have not been reviewed yet.<br/>
     * <b>Payload:</b> Integer - number of unresolved applications
     */
    public static final StickyEventKey appAuditUnresolvedCountChanged = EventDefinitions.stickyWithInitial(
        "APP_AUDIT_UNRESOLVED_COUNT_CHANGED",
        Integer.class,
        0);

    /**
     * Signalizes that the device monitoring feature has changed its status.
     */
    public static final EventKey quavaVikStatusChanged = EventDefinitions.event(
        "DEVICE_AUDIT_STATUS_CHANGED",
        AnyType.class);

    /**
     * Signalizes that the audit notifications are supposed to be hidden.
     */
    public static final EventKey hideQuavaVikNotifications = EventDefinitions.emptyEvent(
        "HIDE_DEVICE_AUDIT_NOTIFICATIONS");
}
