/*
 * Declares the typed command codes of the antivirus module; each one is a shared constant that
 * pairs a string key with the parameter and result types its command carries. Every constant is
 * built once, at class initialization, by one of four CmdCodeFactory methods, and the method
 * chosen fixes the two generic arguments. newCode takes both classes, newCodeNoResult sets the
 * result to NoData, newCodeNoParams sets the parameter to NoData, and newCodeNoParamsNoResult sets
 * both. All keys live in the nested Key interface, each value equal to its constant name, and
 * every item takes its key from there by name.
 */
package com.quanorix.antiviruscore.common;

import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.common.entities.ScheduledScanItem;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.observable.AsyncResult;

import java.util.List;

/**
 * Holds no instance state, only static constants; extending the common core CmdCode class means
 * those inherited codes are reachable through this class name too.
 */
public class CmdCode extends com.quanorix.commoncore.common.CmdCode {

    // Antivirus
    public static final CmdCodeItem<Boolean, NoData> ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING, Boolean.class);

    /**
     * Read side of the setting above: the caller sends NoData and gets the flag back as a Boolean.
     */
    public static final CmdCodeItem<NoData, Boolean> ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED, Boolean.class);

    public static final CmdCodeItem<Boolean, NoData> ANTIVIRUS_ENABLE_SCHEDULED_SCAN =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_ENABLE_SCHEDULED_SCAN, Boolean.class);

    public static final CmdCodeItem<NoData, Boolean> ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED, Boolean.class);

    public static final CmdCodeItem<ScheduledScanItem, NoData> ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG, ScheduledScanItem.class);

    public static final CmdCodeItem<NoData, ScheduledScanItem> ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG, ScheduledScanItem.class);

    /**
     * One of the few items built with newCode, which takes the parameter class first and the
     * result class second, matching the order of the generic arguments ScanData and Boolean.
     */
    public static final CmdCodeItem<ScanData, Boolean> ANTIVIRUS_ODSCAN_START =
            CmdCodeFactory.newCode(Key.ANTIVIRUS_ODSCAN_START, ScanData.class, Boolean.class);

    /**
     * Carries neither parameter nor result, unlike ANTIVIRUS_ODSCAN_START, which needs ScanData;
     * the two have separate keys, so they are separate commands.
     */
    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_ODSCAN_START_MANUAL =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTIVIRUS_ODSCAN_START_MANUAL);

    /**
     * The cancel reason is the only payload, and nothing is returned.
     */
    public static final CmdCodeItem<CancelScanReason, NoData> ANTIVIRUS_ODSCAN_CANCEL =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_ODSCAN_CANCEL, CancelScanReason.class);

    public static final CmdCodeItem<NoData, Boolean> ANTIVIRUS_IS_ODSCAN_IN_PROGRESS =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_IS_ODSCAN_IN_PROGRESS, Boolean.class);

    public static final CmdCodeItem<NoData, Boolean> ANTIVIRUS_IS_ODSCAN_PAUSED =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_IS_ODSCAN_PAUSED, Boolean.class);

    /**
     * Returns the whole ScanProgressInfo object in a single reply.
     */
    public static final CmdCodeItem<NoData, ScanProgressInfo> ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS, ScanProgressInfo.class);

    public static final CmdCodeItem<NoData, NoData> INVOKE_BOOTUP_SCAN_RESOLVER =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.INVOKE_BOOTUP_SCAN_RESOLVER);

    public static final CmdCodeItem<NoData, ScanReport> ANTIVIRUS_GET_RUNNING_SCAN_REPORT =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_GET_RUNNING_SCAN_REPORT, ScanReport.class);

    public static final CmdCodeItem<NoData, ScanReport> ANTIVIRUS_GET_PENDING_SCAN_REPORT =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_GET_PENDING_SCAN_REPORT, ScanReport.class);

    /**
     * Declared with NoData on both sides, so this item itself promises the caller no typed result;
     * the same declaration is used for SCAN_LOGS_GET_COUNT, ANTIVIRUS_GET_QUARANTINE_ITEMS and
     * ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT.
     */
    public static final CmdCodeItem<NoData, NoData>
            SCAN_LOGS_GET_ALL = CmdCodeFactory.newCodeNoParamsNoResult(Key.SCAN_LOGS_GET_ALL);

    /**
     * The record id travels as a boxed Integer, so the type alone does not rule out a null value.
     */
    public static final CmdCodeItem<Integer, NoData> SCAN_LOGS_GET_BY_RECORD_ID =
            CmdCodeFactory.newCodeNoResult(Key.SCAN_LOGS_GET_BY_RECORD_ID, Integer.class);

    /**
     * The parameter is a raw List, so this declaration fixes no element type and the compiler
     * checks none; sender and handler have to agree on what the list holds.
     */
    public static final CmdCodeItem<List, NoData> SCAN_LOGS_DELETE =
            CmdCodeFactory.newCodeNoResult(Key.SCAN_LOGS_DELETE, List.class);

    public static final CmdCodeItem<NoData, NoData>
            SCAN_LOGS_GET_COUNT = CmdCodeFactory.newCodeNoParamsNoResult(Key.SCAN_LOGS_GET_COUNT);

    /**
     * Both the parameter and the result are raw List, so neither element type is checked at
     * compile time.
     */
    public static final CmdCodeItem<List, List> ANTIVIRUS_RESOLVE_THREATS =
            CmdCodeFactory.newCode(Key.ANTIVIRUS_RESOLVE_THREATS, List.class, List.class);

    public static final CmdCodeItem<List, NoData> ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION, List.class);

    /**
     * The result type is the framework's AsyncResult class rather than a data entity, while the
     * parameter is again a raw List.
     */
    public static final CmdCodeItem<List, AsyncResult> ANTIVIRUS_PROCESS_NEW_THREATS =
            CmdCodeFactory.newCode(Key.ANTIVIRUS_PROCESS_NEW_THREATS, List.class, AsyncResult.class);

    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC);

    public static final CmdCodeItem<NoData, List> ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS, List.class);

    public static final CmdCodeItem<NoData, List> ANTIVIRUS_GET_IGNORED_THREATS =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_GET_IGNORED_THREATS, List.class);

    public static final CmdCodeItem<List, NoData> ANTIVIRUS_DELETE_IGNORE_THREATS =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_DELETE_IGNORE_THREATS, List.class);

    /**
     * The count comes back as a boxed Integer, whereas the quarantine and scan log count items are
     * declared with NoData as their result.
     */
    public static final CmdCodeItem<NoData, Integer> ANTIVIRUS_GET_IGNORED_THREATS_COUNT =
            CmdCodeFactory.newCodeNoParams(Key.ANTIVIRUS_GET_IGNORED_THREATS_COUNT, Integer.class);

    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_ODSCAN_PAUSE =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTIVIRUS_ODSCAN_PAUSE);

    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_ODSCAN_RESUME =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTIVIRUS_ODSCAN_RESUME);

    /**
     * Takes a single FoundThreat, while the list-based resolve and remove items above take a raw
     * List.
     */
    public static final CmdCodeItem<FoundThreat, NoData> ANTIVIRUS_OASCAN_RESOLVE_THREAT =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_OASCAN_RESOLVE_THREAT, FoundThreat.class);

    /**
     * The three quarantine edits that follow each take a raw List and return NoData.
     */
    public static final CmdCodeItem<List, NoData> ANTIVIRUS_QUARANTINE_INSERT_LIST =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_QUARANTINE_INSERT_LIST, List.class);

    public static final CmdCodeItem<List, NoData> ANTIVIRUS_QUARANTINE_REMOVE =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_QUARANTINE_REMOVE, List.class);

    public static final CmdCodeItem<List, NoData> ANTIVIRUS_QUARANTINE_RESTORE =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_QUARANTINE_RESTORE, List.class);

    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_GET_QUARANTINE_ITEMS =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTIVIRUS_GET_QUARANTINE_ITEMS);

    public static final CmdCodeItem<NoData, NoData> ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT);

    /**
     * Returns a VirusDatabaseInfo object and needs no parameter.
     */
    public static final CmdCodeItem<NoData, VirusDatabaseInfo> VIRUS_GET_DATABASE_VERSION_STATUS =
            CmdCodeFactory.newCodeNoParams(Key.VIRUS_GET_DATABASE_VERSION_STATUS, VirusDatabaseInfo.class);

    /**
     * The parameter type ScanLogItem comes from the core logs package; the item returns nothing.
     */
    public static final CmdCodeItem<ScanLogItem, NoData> SCAN_LOG_NEW_RECORD =
            CmdCodeFactory.newCodeNoResult(Key.SCAN_LOG_NEW_RECORD, ScanLogItem.class);

    /**
     * Takes the same ScanData parameter as ANTIVIRUS_ODSCAN_START but declares NoData as its
     * result, so no Boolean comes back.
     */
    public static final CmdCodeItem<ScanData, NoData> ANTIVIRUS_START_REMOTE_SCAN =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_START_REMOTE_SCAN, ScanData.class);

    /**
     * The parameter type InstalledApplication comes from the common core entities package.
     */
    public static final CmdCodeItem<InstalledApplication, NoData> ANTIVIRUS_SCAN_APPLICATION =
            CmdCodeFactory.newCodeNoResult(Key.ANTIVIRUS_SCAN_APPLICATION, InstalledApplication.class);

    /**
     * The reputation system and feedback settings each use a Boolean setter with NoData result,
     * paired with a Boolean query that takes no parameter.
     */
    public static final CmdCodeItem<Boolean, NoData> SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED =
            CmdCodeFactory.newCodeNoResult(Key.SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED, Boolean.class);

    public static final CmdCodeItem<NoData, Boolean> IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED =
            CmdCodeFactory.newCodeNoParams(Key.IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED, Boolean.class);

    public static final CmdCodeItem<Boolean, NoData> SET_LIVE_GRID_FEEDBACK_ENABLED =
            CmdCodeFactory.newCodeNoResult(Key.SET_LIVE_GRID_FEEDBACK_ENABLED, Boolean.class);

    public static final CmdCodeItem<NoData, Boolean> IS_LIVE_GRID_FEEDBACK_ENABLED =
            CmdCodeFactory.newCodeNoParams(Key.IS_LIVE_GRID_FEEDBACK_ENABLED, Boolean.class);

    /**
     * Has its own key, separate from IS_LIVE_GRID_FEEDBACK_ENABLED, so the two Boolean queries are
     * handled as distinct commands.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_LIVE_GRID_FEEDBACK_SET =
            CmdCodeFactory.newCodeNoParams(Key.IS_LIVE_GRID_FEEDBACK_SET, Boolean.class);

    /**
     * Set database warning status
     */
    public static final CmdCodeItem<Boolean, NoData> SET_DATABASE_WARNING_AUTOMATICALLY =
            CmdCodeFactory.newCodeNoResult(Key.SET_DATABASE_WARNING_AUTOMATICALLY, Boolean.class);

    /**
     * Set custom database warning interval
     */
    public static final CmdCodeItem<Integer, NoData> SET_DATABASE_WARNING_CUSTOM_INTERVAL =
            CmdCodeFactory.newCodeNoResult(Key.SET_DATABASE_WARNING_CUSTOM_INTERVAL, Integer.class);

    /**
     * Get database warning status
     */
    public static final CmdCodeItem<NoData, Boolean> GET_DATABASE_WARNING_AUTOMATICALLY =
            CmdCodeFactory.newCodeNoParams(Key.GET_DATABASE_WARNING_AUTOMATICALLY, Boolean.class);

    /**
     * Get custom database warning interval
     */
    public static final CmdCodeItem<NoData, Integer> GET_DATABASE_WARNING_CUSTOM_INTERVAL =
            CmdCodeFactory.newCodeNoParams(Key.GET_DATABASE_WARNING_CUSTOM_INTERVAL, Integer.class);

    /**
     * The result is a boxed Long; this declaration does not fix its unit.
     */
    public static final CmdCodeItem<NoData, Long> GET_LAST_ON_DEMAND_SCAN_TIME =
            CmdCodeFactory.newCodeNoParams(Key.GET_LAST_ON_DEMAND_SCAN_TIME, Long.class);

    /**
     * Key extends the Key interface of com.quanorix.commontools.common.CmdCode, so key strings
     * declared there are also reachable as members of this Key.
     */
    public interface Key extends com.quanorix.commontools.common.CmdCode.Key {

        /**
         * Interface fields are implicitly public static final, and each is set from a string
         * literal, which makes it a compile-time constant copied into every class that uses it;
         * changing a value means those classes must be rebuilt too. Each value equals its field
         * name, which keeps keys unique as long as names are, whereas two fields with the same
         * string would give two commands one key.
         */
        String ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING = "ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING";
        String ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED = "ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED";
        String ANTIVIRUS_ENABLE_SCHEDULED_SCAN = "ANTIVIRUS_ENABLE_SCHEDULED_SCAN";
        String ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED = "ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED";
        String ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG = "ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG";
        String ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG = "ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG";
        String ANTIVIRUS_ODSCAN_START = "ANTIVIRUS_ODSCAN_START";
        String ANTIVIRUS_ODSCAN_START_MANUAL = "ANTIVIRUS_ODSCAN_START_MANUAL";
        String ANTIVIRUS_ODSCAN_CANCEL = "ANTIVIRUS_ODSCAN_CANCEL";
        String ANTIVIRUS_ODSCAN_PAUSE = "ANTIVIRUS_ODSCAN_PAUSE";
        String ANTIVIRUS_ODSCAN_RESUME = "ANTIVIRUS_ODSCAN_RESUME";
        String ANTIVIRUS_IS_ODSCAN_IN_PROGRESS = "ANTIVIRUS_IS_ODSCAN_IN_PROGRESS";
        String ANTIVIRUS_IS_ODSCAN_PAUSED = "ANTIVIRUS_IS_ODSCAN_PAUSED";
        String ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS = "ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS";
        String INVOKE_BOOTUP_SCAN_RESOLVER = "INVOKE_BOOTUP_SCAN_RESOLVER";

        /**
         * Key order here need not match the order of the item fields above, since items refer to
         * keys by name, not by position.
         */
        String ANTIVIRUS_GET_RUNNING_SCAN_REPORT = "ANTIVIRUS_GET_RUNNING_SCAN_REPORT";
        String ANTIVIRUS_GET_PENDING_SCAN_REPORT = "ANTIVIRUS_GET_PENDING_SCAN_REPORT";
        String SCAN_LOGS_GET_ALL = "SCAN_LOGS_GET_ALL";
        String SCAN_LOGS_GET_BY_RECORD_ID = "SCAN_LOGS_GET_BY_RECORD_ID";
        String SCAN_LOGS_DELETE = "SCAN_LOGS_DELETE";
        String ANTIVIRUS_RESOLVE_THREATS = "ANTIVIRUS_RESOLVE_THREATS";
        String ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION = "ANTIVIRUS_REMOVE_THREATS_WITHOUT_USER_INTERACTION";
        String ANTIVIRUS_PROCESS_NEW_THREATS = "ANTIVIRUS_PROCESS_NEW_THREATS";
        String ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS = "ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS";
        String ANTIVIRUS_GET_IGNORED_THREATS = "ANTIVIRUS_GET_IGNORED_THREATS";
        String ANTIVIRUS_GET_IGNORED_THREATS_COUNT = "ANTIVIRUS_GET_IGNORED_THREATS_COUNT";
        String ANTIVIRUS_DELETE_IGNORE_THREATS = "ANTIVIRUS_DELETE_IGNORE_THREATS";
        String ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC = "ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC";
        String ANTIVIRUS_OASCAN_RESOLVE_THREAT = "ANTIVIRUS_OASCAN_RESOLVE_THREAT";
        String ANTIVIRUS_QUARANTINE_INSERT_LIST = "ANTIVIRUS_QUARANTINE_INSERT_LIST";
        String ANTIVIRUS_QUARANTINE_REMOVE = "ANTIVIRUS_QUARANTINE_REMOVE";
        String ANTIVIRUS_QUARANTINE_RESTORE = "ANTIVIRUS_QUARANTINE_RESTORE";
        String ANTIVIRUS_GET_QUARANTINE_ITEMS = "ANTIVIRUS_GET_QUARANTINE_ITEMS";
        String ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT = "ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT";

        String VIRUS_GET_DATABASE_VERSION_STATUS = "VIRUS_GET_DATABASE_VERSION_STATUS";

        /**
         * SCAN_LOGS_GET_COUNT is grouped here with the new-record key, apart from the other scan
         * log keys, which has no effect on lookup.
         */
        String SCAN_LOG_NEW_RECORD = "SCAN_LOG_NEW_RECORD";
        String SCAN_LOGS_GET_COUNT = "SCAN_LOGS_GET_COUNT";

        // live grid
        String SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED = "SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED";
        String IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED = "IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED";

        String SET_LIVE_GRID_FEEDBACK_ENABLED = "SET_LIVE_GRID_FEEDBACK_ENABLED";
        String IS_LIVE_GRID_FEEDBACK_SET = "IS_LIVE_GRID_FEEDBACK_SET";
        String IS_LIVE_GRID_FEEDBACK_ENABLED = "IS_LIVE_GRID_FEEDBACK_ENABLED";

        // virus database
        String SET_DATABASE_WARNING_AUTOMATICALLY = "SET_DATABASE_WARNING_AUTOMATICALLY";
        /**
         * Key of the setting whose item carries an Integer; the unit of the interval is not given
         * here.
         */
        String SET_DATABASE_WARNING_CUSTOM_INTERVAL = "SET_DATABASE_WARNING_CUSTOM_INTERVAL";
        String GET_DATABASE_WARNING_AUTOMATICALLY = "GET_DATABASE_WARNING_AUTOMATICALLY";
        String GET_DATABASE_WARNING_CUSTOM_INTERVAL = "GET_DATABASE_WARNING_CUSTOM_INTERVAL";

        /**
         * These last three keys back the remote scan, application scan and last scan time items; a
         * key is only put to use once an item field above refers to it.
         */
        String ANTIVIRUS_START_REMOTE_SCAN = "ANTIVIRUS_START_REMOTE_SCAN";
        String ANTIVIRUS_SCAN_APPLICATION = "ANTIVIRUS_SCAN_APPLICATION";
        String GET_LAST_ON_DEMAND_SCAN_TIME = "GET_LAST_ON_DEMAND_SCAN_TIME";
    }
}
