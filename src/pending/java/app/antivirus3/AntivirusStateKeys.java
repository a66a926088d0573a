/*
 * Declares the antivirus state event codes, each built from a name string and, for most, the
 * payload class it carries. Cacheable codes also take a value of that payload type, such as FALSE
 * or NORMAL. The constants are static and final, so each code object is created once when the
 * class loads and shared by every sender and listener.
 */
package app.antivirus3;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.List;

import app.scan7.ScanResult2;
import app.scan7.ScanSession;

import app.config6.AppEventKeys;
import app.config6.NotificationSeverity;
import app.config6.TrayStatus;

public abstract class AntivirusStateKeys extends AppEventKeys {
    /**
     * The payload is the ScanResult2 whose details should be shown.
     */
    public static final EventCodeItem showVirusInfoDetails = EventCodeFactory.newEventCode("SHOW_VIRUS_INFO_DETAILS", ScanResult2.class);

    // Scan State
    public static final CacheableEventCodeItem onDemandScanState = EventCodeFactory.newCacheableEventCode("ON_DEMAND_SCAN_STATE_CHANGED",
            Boolean.class, Boolean.FALSE);
    /**
     * Flags a finished on-demand scan report, with FALSE as the cacheable value.
     */
    public static final CacheableEventCodeItem onDemandScanReportAvailable = EventCodeFactory.newCacheableEventCode("ON_DEMAND_SCAN_REPORT_AVAILABLE",
            Boolean.class, Boolean.FALSE);
    /**
     * Progress is sent as the whole ScanSession rather than a number.
     */
    public static final EventCodeItem odScanProgressChanged = EventCodeFactory.newEventCode("ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED",
            ScanSession.class);
    /**
     * List payloads carry only the raw List class, so the element type is not checked when a code
     * is built.
     */
    public static final EventCodeItem unresolvedThreatsChanged = EventCodeFactory.newEventCode("ANTIVIRUS_UNRESOLVED_THREATS_CHANGED",
            List.class);
    public static final EventCodeItem quarantineItems = EventCodeFactory.newEventCode("ANTIVIRUS_QUARANTINE_ITEMS",
            List.class);
    /**
     * The count is a separate Integer code, so listeners that need only the size do not take the
     * full quarantine list.
     */
    public static final EventCodeItem quarantineItemsCount = EventCodeFactory.newEventCode("ANTIVIRUS_QUARANTINE_ITEMS_COUNT",
            Integer.class);

    // Status
    public static final CacheableEventCodeItem tileStatusChanged3 = EventCodeFactory.newCacheableEventCode("ANTIVIRUS_TILE_STATUS_CHANGED",
            TrayStatus.class, TrayStatus.NORMAL);
    /**
     * The settings screen and the main page use NotificationSeverity, while the tile above uses
     * TrayStatus; all three take NORMAL as their cacheable value.
     */
    public static final CacheableEventCodeItem settingsStatusChanged = EventCodeFactory.newCacheableEventCode("ANTIVIRUS_SETTINGS_STATUS_CHANGED",
            NotificationSeverity.class, NotificationSeverity.NORMAL);
    public static final CacheableEventCodeItem pageMainStatusChanged = EventCodeFactory.newCacheableEventCode("ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED",
            NotificationSeverity.class, NotificationSeverity.NORMAL);

    public static final EventCodeItem scanLogAll = EventCodeFactory.newEventCode("SCAN_LOG_ALL", List.class);
    public static final EventCodeItem scanLogCount = EventCodeFactory.newEventCode("SCAN_LOG_COUNT", Integer.class);
    /**
     * No payload class is given, so this code only signals that logs were deleted.
     */
    public static final EventCodeItem scanLogDeleted = EventCodeFactory.newEventCode("SCAN_LOG_DELETED");

    /**
     * Carries no payload; it signals a clean result for a package checked before install.
     */
    public static final EventCodeItem noThreatsFoundBeforeInstall = EventCodeFactory.newEventCode("NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL");

    /**
     * Carries no payload; it marks a pending scan report as resolved.
     */
    public static final EventCodeItem pendingScanReportResolved = EventCodeFactory.newEventCode("PENDING_SCAN_REPORT_RESOLVED");

}
