/*
 * Defines the antivirus event keys as static constants, each built once when the class loads by
 * EventCodeFactory from a string name, an optional payload class and, for the cacheable keys, an
 * optional starting value. A key fixes only the payload's type, not what a String or Boolean value
 * means; that is left to the code that posts it. Some names line up with call keys in
 * AntivirusRequestKeys, such as the record lookup and the new-record key, so a change to one side
 * should be checked against the other.
 */
package app.antivirus3;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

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
    public static final CacheableEventCodeItem unresolvedThreatsFound =
            EventCodeFactory.newCacheableEventCode("UNRESOLVED_THREADS_FOUND", Boolean.class, Boolean.FALSE);

    /**
     * Built from a name alone, so posting it tells receivers only that the event happened and
     * hands them no value.
     */
    public static final EventCodeItem scheduledOdScan =
            EventCodeFactory.newEventCode("ANTIVIRUS_SCHEDULED_ODSCAN");

    /**
     * Shares the name SCAN_LOG_NEW_RECORD and the ScanTask type with the command key in
     * AntivirusRequestKeys.
     */
    public static final EventCodeItem scanLogNewRecordEvent =
            EventCodeFactory.newEventCode("SCAN_LOG_NEW_RECORD", ScanTask.class);

    /**
     * Defaults to FALSE, like unresolvedThreatsFound.
     */
    public static final CacheableEventCodeItem databaseOutOfDate =
            EventCodeFactory.newCacheableEventCode("DATABASE_OUT_OF_DATE", Boolean.class, Boolean.FALSE);

    public static final EventCodeItem scanAndInstall =
            EventCodeFactory.newEventCode("SCAN_AND_INSTALL", String.class);

    public static final EventCodeItem onAccessScanStateChanged =
            EventCodeFactory.newEventCode("ON_ACCESS_SCAN_STATE_CHANGED", String.class);

    /**
     * Carries the app.files2 Entry type, the same type that ScanRequestFactory.onAccessRequests
     * wraps into a SCAN_ON_ACCESS target.
     */
    public static final EventCodeItem onAccessScanFinished =
            EventCodeFactory.newEventCode("ON_ACCESS_SCAN_FINISHED", Entry.class);

    /**
     * The start event carries the ScanConfig, while the finish event below carries a ScanReport,
     * so a receiver of the finish event does not get the config back from that key.
     */
    public static final EventCodeItem onDemandScanStarted =
            EventCodeFactory.newEventCode("ON_DEMAND_SCAN_STARTED", ScanConfig.class);

    public static final EventCodeItem onDemandScanFinished =
            EventCodeFactory.newEventCode("ON_DEMAND_SCAN_FINISHED", ScanReport.class);

    /**
     * Pause and resume carry no payload. The current pause state is named as a Boolean value only
     * by the odScanPaused query key in AntivirusRequestKeys.
     */
    public static final EventCodeItem onDemandScanPaused =
            EventCodeFactory.newEventCode("ON_DEMAND_SCAN_PAUSED");

    public static final EventCodeItem onDemandScanResumed =
            EventCodeFactory.newEventCode("ON_DEMAND_SCAN_RESUMED");

    public static final EventCodeItem onBootupScanThreatResolved =
            EventCodeFactory.newEventCode("ON_BOOTUP_SCAN_THREAT_RESOLVED", ScanResult2.class);

    public static final EventCodeItem securityEnhanceDialogShown = EventCodeFactory.newEventCode("SECURITY_ENHANCE_DIALOG_SHOWN");

    /**
     * Unlike the other sticky keys here, this one has no default value.
     */
    public static final CacheableEventCodeItem realtimeProtectionActiveChanged = EventCodeFactory.newCacheableEventCode("REALTIME_PROTECTION_ACTIVE_CHANGED", Boolean.class);

    /**
     * The Boolean payload is the requested state.
     */
    public static final EventCodeItem activateRealtimeProtection = EventCodeFactory.newEventCode("ACTIVATE_REALTIME_PROTECTION", Boolean.class);

    /**
     * AntivirusRequestKeys.scanLogsGetByRecordId declares no result type of its own, so this is
     * the key that names ScanTask for that lookup.
     */
    public static final EventCodeItem scanLogsGetByRecordIdResult = EventCodeFactory.newEventCode("SCAN_LOGS_GET_BY_RECORD_ID_RESULT", ScanTask.class);

    public static final EventCodeItem quarantineFilesChanged = EventCodeFactory.newEventCode("QUARANTINE_FILES_CHANGED");

    public static final EventCodeItem onSystemAppRemove = EventCodeFactory.newEventCode("ON_SYSTEM_APP_REMOVE", ScanResult2.class);

    /**
     * Uses the same ScanReport type as onDemandScanFinished but under a different name, and the
     * name is what identifies a key.
     */
    public static final EventCodeItem newActivityLogAfterScanFinished = EventCodeFactory.newEventCode("NEW_ACTIVITY_LOG_AFTER_SCAN_FINISHED", ScanReport.class);

    /**
     * Only the main-page navigation key carries a String. The next two open their pages with no
     * payload.
     */
    public static final EventCodeItem uiNavigationOpenMainPage = EventCodeFactory.newEventCode("UI_NAVIGATION_OPEN_ANTIVIRUS_MAIN_PAGE", String.class);

    public static final EventCodeItem uiNavigationOpenAdvancedSettings = EventCodeFactory.newEventCode("UI_NAVIGATION_OPEN_ANTIVIRUS_ADVANCED_SETTINGS");

    public static final EventCodeItem uiNavigationOpenUnresolvedThreats = EventCodeFactory.newEventCode("UI_NAVIGATION_OPEN_ANTIVIRUS_UNRESOLVED_THREATS");

    /**
     * This key and the next one each carry a single ScanResult2 per post.
     */
    public static final EventCodeItem uiNavigationOpenFoundThreatDialog =
            EventCodeFactory.newEventCode("UI_NAVIGATION_OPEN_ANTIVIRUS_FOUND_THREAT_DIALOG", ScanResult2.class);

    public static final EventCodeItem uiDisplayThreatFound =
            EventCodeFactory.newEventCode("UI_DISPLAY_THREAT_FOUND", ScanResult2.class);

}
