/*
 * Declares the antivirus call keys as static CmdCodeItem constants built by CmdCodeFactory in four
 * shapes. newCodeNoResult names only a payload type and newCodeNoParams only a result type.
 * newCode with two classes names both, and newCode with a name alone names neither. Most settings
 * come as a setter and a query of the same type, such as the scan-while-charging, scheduled-scan,
 * LiveGrid and database-warning pairs. SCAN_LOG_NEW_RECORD is also the name of a key in
 * AntivirusEventKeys, so the two must be kept in step.
 */
package app.antivirus3;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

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
    /**
     * The setter's Boolean payload has the same type that the query on the next line returns. The
     * scheduled-scan keys below follow the same setter-then-query layout.
     */
    public static final CmdCodeItem scanWhileChargingEnable = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING", Boolean.class);
    public static final CmdCodeItem scanWhileChargingEnabled = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED", Boolean.class);
    public static final CmdCodeItem scheduledScanEnable = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_ENABLE_SCHEDULED_SCAN", Boolean.class);
    public static final CmdCodeItem scheduledScanEnabled = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED", Boolean.class);
    /**
     * The schedule is written and read as one whole ScanSchedule, not field by field.
     */
    public static final CmdCodeItem scheduledScanConfigSet = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG", ScanSchedule.class);
    public static final CmdCodeItem scheduledScanConfigGet = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG", ScanSchedule.class);
    /**
     * Takes a ScanConfig and returns a Boolean. odScanStartManual below carries no configuration.
     */
    public static final CmdCodeItem odScanStart = CmdCodeFactory.newCode("ANTIVIRUS_ODSCAN_START", ScanConfig.class, Boolean.class);
    /**
     * Built from a name alone, so this key checks neither an input type nor a result type.
     */
    public static final CmdCodeItem odScanStartManual = CmdCodeFactory.newCode("ANTIVIRUS_ODSCAN_START_MANUAL");
    /**
     * Cancelling must give a ScanReason.
     */
    public static final CmdCodeItem odScanCancel = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_ODSCAN_CANCEL", ScanReason.class);
    /**
     * Both state queries return Boolean, while the matching pause and resume events in
     * AntivirusEventKeys carry no value.
     */
    public static final CmdCodeItem odScanInProgress = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_IS_ODSCAN_IN_PROGRESS", Boolean.class);
    public static final CmdCodeItem odScanPaused = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_IS_ODSCAN_PAUSED", Boolean.class);
    /**
     * Returns the same ScanSession type that AntivirusStateKeys.odScanProgressChanged carries.
     * Because that event is not sticky, this query gives a late reader a way to get the progress.
     */
    public static final CmdCodeItem odScanFullProgress = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS", ScanSession.class);
    public static final CmdCodeItem invokeBootupScanResolver = CmdCodeFactory.newCode("INVOKE_BOOTUP_SCAN_RESOLVER");
    /**
     * The running and pending report queries share the ScanReport result type and differ only by
     * name.
     */
    public static final CmdCodeItem runningScanReport = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_RUNNING_SCAN_REPORT", ScanReport.class);
    public static final CmdCodeItem pendingScanReport = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_PENDING_SCAN_REPORT", ScanReport.class);

    // Scan Logs
    public static final CmdCodeItem scanLogsGetAll = CmdCodeFactory.newCode("SCAN_LOGS_GET_ALL");
    /**
     * The record id is an Integer. AntivirusEventKeys declares scanLogsGetByRecordIdResult
     * carrying a ScanTask.
     */
    public static final CmdCodeItem scanLogsGetByRecordId = CmdCodeFactory.newCodeNoResult("SCAN_LOGS_GET_BY_RECORD_ID", Integer.class);
    /**
     * The key does not fix the list's element type.
     */
    public static final CmdCodeItem scanLogsDelete = CmdCodeFactory.newCodeNoResult("SCAN_LOGS_DELETE", List.class);
    public static final CmdCodeItem scanLogsGetCount = CmdCodeFactory.newCode("SCAN_LOGS_GET_COUNT");

    // Threats
    public static final CmdCodeItem resolveThreats = CmdCodeFactory.newCode("ANTIVIRUS_RESOLVE_THREATS", List.class, List.class);
    /**
     * Takes a List like resolveThreats above, but it declares no result, whereas resolveThreats
     * returns a List.
     */
    public static final CmdCodeItem removeThreatsSilently = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION", List.class);
    /**
     * A list of threats goes in and a single ProcessResult comes back.
     */
    public static final CmdCodeItem processFoundThreats = CmdCodeFactory.newCode("ANTIVIRUS_PROCESS_FOUND_THREATS", List.class, ProcessResult.class);
    /**
     * Built from a name alone. Among the unresolved-threat keys, only the currentUnresolvedThreats
     * query below names a List result.
     */
    public static final CmdCodeItem loadUnresolvedThreatsAsync = CmdCodeFactory.newCode("ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC");
    public static final CmdCodeItem currentUnresolvedThreats = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS", List.class);
    public static final CmdCodeItem ignoredThreats = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_IGNORED_THREATS", List.class);
    /**
     * Ignored threats have a List query, a List delete and an Integer count. The delete declares
     * no result, so no count of removed items comes back from it.
     */
    public static final CmdCodeItem deleteIgnoredThreats = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_DELETE_IGNORE_THREATS", List.class);
    public static final CmdCodeItem ignoredThreatsCount = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_IGNORED_THREATS_COUNT", Integer.class);

    /**
     * The only threat key here that takes a single ScanResult2 instead of a List.
     */
    public static final CmdCodeItem onAccessResolveThreat = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_OASCAN_RESOLVE_THREAT", ScanResult2.class);

    // Other
    public static final CmdCodeItem databaseVersionStatus = CmdCodeFactory.newCodeNoParams("VIRUS_GET_DATABASE_VERSION_STATUS", ScanRule.class);
    /**
     * Database info returns a StatusWrapper, while databaseVersionStatus above returns a ScanRule,
     * so the two keys differ in result type and not only in name.
     */
    public static final CmdCodeItem virusDatabaseInfo = CmdCodeFactory.newCodeNoParams("GET_VIRUS_DATABASE_INFO", StatusWrapper.class);
    /**
     * AntivirusEventKeys.scanLogNewRecordEvent uses the same name and the same ScanTask type.
     * Renaming one should be checked against the other.
     */
    public static final CmdCodeItem scanLogNewRecord = CmdCodeFactory.newCodeNoResult("SCAN_LOG_NEW_RECORD", ScanTask.class);

    // Apps & Files
    public static final CmdCodeItem startRemoteScan = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_START_REMOTE_SCAN", ScanConfig.class);
    /**
     * Takes one ApplicationRecord and, like startRemoteScan above with its ScanConfig, declares no
     * result.
     */
    public static final CmdCodeItem scanApplication = CmdCodeFactory.newCodeNoResult("ANTIVIRUS_SCAN_APPLICATION", ApplicationRecord.class);

    // Feedback
    public static final CmdCodeItem liveGridReputationEnable = CmdCodeFactory.newCodeNoResult("SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class);
    /**
     * ScanRequestFactory.createConfig reads this for every ScanParams it builds.
     */
    public static final CmdCodeItem liveGridReputationEnabled = CmdCodeFactory.newCodeNoParams("IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class);
    public static final CmdCodeItem liveGridFeedbackEnable = CmdCodeFactory.newCodeNoResult("SET_LIVE_GRID_FEEDBACK_ENABLED", Boolean.class);
    public static final CmdCodeItem liveGridFeedbackEnabled = CmdCodeFactory.newCodeNoParams("IS_LIVE_GRID_FEEDBACK_ENABLED", Boolean.class);
    /**
     * A third Boolean query beside the feedback enable pair, under an IS_..._SET name that has no
     * matching setter key.
     */
    public static final CmdCodeItem liveGridFeedbackSet = CmdCodeFactory.newCodeNoParams("IS_LIVE_GRID_FEEDBACK_SET", Boolean.class);

    // Database Warning
    public static final CmdCodeItem databaseWarningAutomaticSet = CmdCodeFactory.newCodeNoResult("SET_DATABASE_WARNING_AUTOMATICALLY", Boolean.class);
    /**
     * The key only fixes the Integer type. The unit of the interval is not set here.
     */
    public static final CmdCodeItem databaseWarningIntervalSet = CmdCodeFactory.newCodeNoResult("SET_DATABASE_WARNING_CUSTOM_INTERVAL", Integer.class);
    /**
     * Queries for the two database-warning setters above. They return the same Boolean and Integer
     * types that the setters take.
     */
    public static final CmdCodeItem databaseWarningAutomatic = CmdCodeFactory.newCodeNoParams("GET_DATABASE_WARNING_AUTOMATICALLY", Boolean.class);
    public static final CmdCodeItem databaseWarningInterval = CmdCodeFactory.newCodeNoParams("GET_DATABASE_WARNING_CUSTOM_INTERVAL", Integer.class);
}
