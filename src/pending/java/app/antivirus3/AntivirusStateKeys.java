package app.antivirus3;

import messaging.EventDefinitions;
import messaging.EventKey;
import messaging.StickyEventKey;

import java.util.List;

import app.scan7.ScanResult2;
import app.scan7.ScanSession;

import app.config6.AppEventKeys;
import app.config6.NotificationSeverity;
import app.config6.TrayStatus;

/**
 * The sticky keys here default to FALSE or NORMAL, so a reader sees a neutral state before the
 * first post.
 */
public abstract class AntivirusStateKeys extends AppEventKeys {
    public static final EventKey showVirusInfoDetails = EventDefinitions.event("SHOW_VIRUS_INFO_DETAILS", ScanResult2.class);

    // Scan State
    public static final StickyEventKey onDemandScanState = EventDefinitions.stickyWithDefault("ON_DEMAND_SCAN_STATE_CHANGED",
            Boolean.class, Boolean.FALSE);
    /**
     * Stays FALSE until a report is posted as available.
     */
    public static final StickyEventKey onDemandScanReportAvailable = EventDefinitions.stickyWithDefault("ON_DEMAND_SCAN_REPORT_AVAILABLE",
            Boolean.class, Boolean.FALSE);
    /**
     * Not sticky, so a progress value is not held for later readers.
     */
    public static final EventKey odScanProgressChanged = EventDefinitions.event("ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED",
            ScanSession.class);
    public static final EventKey unresolvedThreatsChanged = EventDefinitions.event("ANTIVIRUS_UNRESOLVED_THREATS_CHANGED",
            List.class);
    public static final EventKey quarantineItems = EventDefinitions.event("ANTIVIRUS_QUARANTINE_ITEMS",
            List.class);
    public static final EventKey quarantineItemsCount = EventDefinitions.event("ANTIVIRUS_QUARANTINE_ITEMS_COUNT",
            Integer.class);

    // Status
    public static final StickyEventKey tileStatusChanged3 = EventDefinitions.stickyWithDefault("ANTIVIRUS_TILE_STATUS_CHANGED",
            TrayStatus.class, TrayStatus.NORMAL);
    /**
     * The settings and main page status both start at NORMAL.
     */
    public static final StickyEventKey settingsStatusChanged = EventDefinitions.stickyWithDefault("ANTIVIRUS_SETTINGS_STATUS_CHANGED",
            NotificationSeverity.class, NotificationSeverity.NORMAL);
    public static final StickyEventKey pageMainStatusChanged = EventDefinitions.stickyWithDefault("ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED",
            NotificationSeverity.class, NotificationSeverity.NORMAL);

    /**
     * List and count are delivered as events. The matching request keys, scanLogsGetAll and
     * scanLogsGetCount, are actions with no result type.
     */
    public static final EventKey scanLogAll = EventDefinitions.event("SCAN_LOG_ALL", List.class);
    public static final EventKey scanLogCount = EventDefinitions.event("SCAN_LOG_COUNT", Integer.class);
    public static final EventKey scanLogDeleted = EventDefinitions.signal("SCAN_LOG_DELETED");

    public static final EventKey noThreatsFoundBeforeInstall = EventDefinitions.signal("NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL");

    public static final EventKey pendingScanReportResolved = EventDefinitions.signal("PENDING_SCAN_REPORT_RESOLVED");

}
