package app.antivirus3;

import messaging.EventDefinitions;
import messaging.EventKey;
import messaging.StickyEventKey;

import app.events3.EventKeys;
import app.files2.Entry;
import scan7.ScanConfig;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan8.ScanTask;

/**
 * Signal keys carry no payload. Event keys carry one value of the given type.
 */
public abstract class AntivirusEventKeys extends EventKeys {

    /**
     * Starts as FALSE, so a reader gets a value before anything is posted. The string name is the
     * identity, not the field name.
     */
    public static final StickyEventKey unresolvedThreatsFound =
            EventDefinitions.stickyWithDefault("UNRESOLVED_THREADS_FOUND", Boolean.class, Boolean.FALSE);

    public static final EventKey scheduledOdScan =
            EventDefinitions.signal("ANTIVIRUS_SCHEDULED_ODSCAN");

    /**
     * Shares the name SCAN_LOG_NEW_RECORD and the ScanTask type with the command key in
     * AntivirusRequestKeys.
     */
    public static final EventKey scanLogNewRecordEvent =
            EventDefinitions.event("SCAN_LOG_NEW_RECORD", ScanTask.class);

    /**
     * Defaults to FALSE, like unresolvedThreatsFound.
     */
    public static final StickyEventKey databaseOutOfDate =
            EventDefinitions.stickyWithDefault("DATABASE_OUT_OF_DATE", Boolean.class, Boolean.FALSE);

    public static final EventKey scanAndInstall =
            EventDefinitions.event("SCAN_AND_INSTALL", String.class);

    public static final EventKey onAccessScanStateChanged =
            EventDefinitions.event("ON_ACCESS_SCAN_STATE_CHANGED", String.class);

    public static final EventKey onAccessScanFinished =
            EventDefinitions.event("ON_ACCESS_SCAN_FINISHED", Entry.class);

    public static final EventKey onDemandScanStarted =
            EventDefinitions.event("ON_DEMAND_SCAN_STARTED", ScanConfig.class);

    public static final EventKey onDemandScanFinished =
            EventDefinitions.event("ON_DEMAND_SCAN_FINISHED", ScanReport.class);

    public static final EventKey onDemandScanPaused =
            EventDefinitions.signal("ON_DEMAND_SCAN_PAUSED");

    public static final EventKey onDemandScanResumed =
            EventDefinitions.signal("ON_DEMAND_SCAN_RESUMED");

    public static final EventKey onBootupScanThreatResolved =
            EventDefinitions.event("ON_BOOTUP_SCAN_THREAT_RESOLVED", ScanResult2.class);

    public static final EventKey securityEnhanceDialogShown = EventDefinitions.signal("SECURITY_ENHANCE_DIALOG_SHOWN");

    /**
     * Unlike the other sticky keys here, this one has no default value.
     */
    public static final StickyEventKey realtimeProtectionActiveChanged = EventDefinitions.sticky("REALTIME_PROTECTION_ACTIVE_CHANGED", Boolean.class);

    /**
     * The Boolean payload is the requested state.
     */
    public static final EventKey activateRealtimeProtection = EventDefinitions.event("ACTIVATE_REALTIME_PROTECTION", Boolean.class);

    public static final EventKey scanLogsGetByRecordIdResult = EventDefinitions.event("SCAN_LOGS_GET_BY_RECORD_ID_RESULT", ScanTask.class);

    public static final EventKey quarantineFilesChanged = EventDefinitions.signal("QUARANTINE_FILES_CHANGED");

    public static final EventKey onSystemAppRemove = EventDefinitions.event("ON_SYSTEM_APP_REMOVE", ScanResult2.class);

    public static final EventKey newActivityLogAfterScanFinished = EventDefinitions.event("NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED", ScanReport.class);

    public static final EventKey uiNavigationOpenMainPage = EventDefinitions.event("UI_NAVIGATION_OPEN_ANTIVIRUS_MAIN_PAGE", String.class);

    public static final EventKey uiNavigationOpenAdvancedSettings = EventDefinitions.signal("UI_NAVIGATION_OPEN_ANTIVIRUS_ADVANCED_SETTINGS");

    public static final EventKey uiNavigationOpenUnresolvedThreats = EventDefinitions.signal("UI_NAVIGATION_OPEN_ANTIVIRUS_UNRESOLVED_THREATS");

    public static final EventKey uiNavigationOpenFoundThreatDialog =
            EventDefinitions.event("UI_NAVIGATION_OPEN_ANTIVIRUS_FOUND_THREAT_DIALOG", ScanResult2.class);

    public static final EventKey uiDisplayThreatFound =
            EventDefinitions.event("UI_DISPLAY_THREAT_FOUND", ScanResult2.class);

}
