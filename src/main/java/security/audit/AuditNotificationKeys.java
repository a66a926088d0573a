package security.audit;

import app.config6.AppEventKeys;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Notification keys for the audit service.
 */
public abstract class AuditNotificationKeys extends AppEventKeys {

    /**
     * Signalizes that total number of applications, which were included in last permissions audit for apps has changed.<br/>
     * <b>Payload:</b> Integer - number of all audited applications
     */
    public static final CacheableEventCodeItem appAuditApplicationsCountChanged = EventCodeFactory.newCacheableEventCode(
        "APP_AUDIT_APPLICATIONS_COUNT_CHANGED",
        Integer.class);

    /**
     * Signalizes that a number of applications, which were included in last permissions audit for apps,
     * have updated permissions and have not been reviewed yet.<br/>
     * <b>Payload:</b> Integer - number of unresolved applications
     */
    public static final CacheableEventCodeItem appAuditUnresolvedCountChanged = EventCodeFactory.newCacheableEventCode(
        "APP_AUDIT_UNRESOLVED_COUNT_CHANGED",
        Integer.class,
        0);

    /**
     * Signalizes that the device monitoring feature has changed its status.
     */
    public static final EventCodeItem quavaVikStatusChanged = EventCodeFactory.newEventCode(
        "DEVICE_AUDIT_STATUS_CHANGED",
        NoData.class);

    /**
     * Signalizes that the audit notifications are supposed to be hidden.
     */
    public static final EventCodeItem hideQuavaVikNotifications = EventCodeFactory.newEventCode(
        "HIDE_DEVICE_AUDIT_NOTIFICATIONS");
}
