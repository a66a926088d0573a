package app.antivirus3;

import messaging.KeyFactory2;
import messaging.Producer;

import app.guard.ApplicationRecord;
import app.events3.RequestKeys;
import processing.ProcessResult;
import app.scan2.StatusWrapper;
import scan7.ScanConfig;
import app.scan7.ScanReason;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan7.ScanRule;
import app.scan7.ScanSchedule;
import app.scan7.ScanSession;
import app.scan8.ScanTask;

import java.util.List;

/**
 * Each key pairs a string name with a payload type, or with an input type and a result type for
 * call keys.
 */
public abstract class AntivirusRequestKeys extends RequestKeys {
    public static final Producer scanWhileChargingEnable = KeyFactory2.command("ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING", Boolean.class);
    public static final Producer scanWhileChargingEnabled = KeyFactory2.query("ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED", Boolean.class);
    public static final Producer scheduledScanEnable = KeyFactory2.command("ANTIVIRUS_ENABLE_SCHEDULED_SCAN", Boolean.class);
    public static final Producer scheduledScanEnabled = KeyFactory2.query("ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED", Boolean.class);
    public static final Producer scheduledScanConfigSet = KeyFactory2.command("ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG", ScanSchedule.class);
    public static final Producer scheduledScanConfigGet = KeyFactory2.query("ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG", ScanSchedule.class);
    /**
     * Takes a ScanConfig and returns a Boolean. odScanStartManual below carries no configuration.
     */
    public static final Producer odScanStart = KeyFactory2.call("ANTIVIRUS_ODSCAN_START", ScanConfig.class, Boolean.class);
    public static final Producer odScanStartManual = KeyFactory2.action("ANTIVIRUS_ODSCAN_START_MANUAL");
    /**
     * Cancelling must give a ScanReason.
     */
    public static final Producer odScanCancel = KeyFactory2.command("ANTIVIRUS_ODSCAN_CANCEL", ScanReason.class);
    public static final Producer odScanInProgress = KeyFactory2.query("ANTIVIRUS_IS_ODSCAN_IN_PROGRESS", Boolean.class);
    public static final Producer odScanPaused = KeyFactory2.query("ANTIVIRUS_IS_ODSCAN_PAUSED", Boolean.class);
    public static final Producer odScanFullProgress = KeyFactory2.query("ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS", ScanSession.class);
    public static final Producer invokeBootupScanResolver = KeyFactory2.action("INVOKE_BOOTUP_SCAN_RESOLVER");
    public static final Producer runningScanReport = KeyFactory2.query("ANTIVIRUS_GET_RUNNING_SCAN_REPORT", ScanReport.class);
    public static final Producer pendingScanReport = KeyFactory2.query("ANTIVIRUS_GET_PENDING_SCAN_REPORT", ScanReport.class);

    // Scan Logs
    public static final Producer scanLogsGetAll = KeyFactory2.action("SCAN_LOGS_GET_ALL");
    /**
     * The record id is an Integer. AntivirusEventKeys declares scanLogsGetByRecordIdResult
     * carrying a ScanTask.
     */
    public static final Producer scanLogsGetByRecordId = KeyFactory2.command("SCAN_LOGS_GET_BY_RECORD_ID", Integer.class);
    /**
     * The key does not fix the list's element type.
     */
    public static final Producer scanLogsDelete = KeyFactory2.command("SCAN_LOGS_DELETE", List.class);
    public static final Producer scanLogsGetCount = KeyFactory2.action("SCAN_LOGS_GET_COUNT");

    // Threats
    public static final Producer resolveThreats = KeyFactory2.call("ANTIVIRUS_RESOLVE_THREATS", List.class, List.class);
    public static final Producer removeThreatsSilently = KeyFactory2.command("ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION", List.class);
    /**
     * A list of threats goes in and a single ProcessResult comes back.
     */
    public static final Producer processFoundThreats = KeyFactory2.call("ANTIVIRUS_PROCESS_FOUND_THREATS", List.class, ProcessResult.class);
    public static final Producer loadUnresolvedThreatsAsync = KeyFactory2.action("ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC");
    public static final Producer currentUnresolvedThreats = KeyFactory2.query("ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS", List.class);
    public static final Producer ignoredThreats = KeyFactory2.query("ANTIVIRUS_GET_IGNORED_THREATS", List.class);
    public static final Producer deleteIgnoredThreats = KeyFactory2.command("ANTIVIRUS_DELETE_IGNORE_THREATS", List.class);
    public static final Producer ignoredThreatsCount = KeyFactory2.query("ANTIVIRUS_GET_IGNORED_THREATS_COUNT", Integer.class);

    public static final Producer onAccessResolveThreat = KeyFactory2.command("ANTIVIRUS_OASCAN_RESOLVE_THREAT", ScanResult2.class);

    // Other
    public static final Producer databaseVersionStatus = KeyFactory2.query("VIRUS_GET_DATABASE_VERSION_STATUS", ScanRule.class);
    public static final Producer virusDatabaseInfo = KeyFactory2.query("GET_VIRUS_DATABASE_INFO", StatusWrapper.class);
    /**
     * AntivirusEventKeys.scanLogNewRecordEvent uses the same name and the same ScanTask type.
     * Renaming one should be checked against the other.
     */
    public static final Producer scanLogNewRecord = KeyFactory2.command("SCAN_LOG_NEW_RECORD", ScanTask.class);

    // Apps & Files
    public static final Producer startRemoteScan = KeyFactory2.command("ANTIVIRUS_START_REMOTE_SCAN", ScanConfig.class);
    public static final Producer scanApplication = KeyFactory2.command("ANTIVIRUS_SCAN_APPLICATION", ApplicationRecord.class);

    // Feedback
    public static final Producer liveGridReputationEnable = KeyFactory2.command("SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class);
    /**
     * ScanRequestFactory.createConfig reads this for every ScanParams it builds.
     */
    public static final Producer liveGridReputationEnabled = KeyFactory2.query("IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class);
    public static final Producer liveGridFeedbackEnable = KeyFactory2.command("SET_LIVE_GRID_FEEDBACK_ENABLED", Boolean.class);
    public static final Producer liveGridFeedbackEnabled = KeyFactory2.query("IS_LIVE_GRID_FEEDBACK_ENABLED", Boolean.class);
    public static final Producer liveGridFeedbackSet = KeyFactory2.query("IS_LIVE_GRID_FEEDBACK_SET", Boolean.class);

    // Database Warning
    public static final Producer databaseWarningAutomaticSet = KeyFactory2.command("SET_DATABASE_WARNING_AUTOMATICALLY", Boolean.class);
    /**
     * The key only fixes the Integer type. The unit of the interval is not set here.
     */
    public static final Producer databaseWarningIntervalSet = KeyFactory2.command("SET_DATABASE_WARNING_CUSTOM_INTERVAL", Integer.class);
    public static final Producer databaseWarningAutomatic = KeyFactory2.query("GET_DATABASE_WARNING_AUTOMATICALLY", Boolean.class);
    public static final Producer databaseWarningInterval = KeyFactory2.query("GET_DATABASE_WARNING_CUSTOM_INTERVAL", Integer.class);
}
