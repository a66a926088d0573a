package com.quanorix.antiviruscore.core.settings;

import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antiviruscore.common.entities.ScheduledScanItem;
import com.quanorix.antiviruscore.core.modules.IgnoredSpywareThreat;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.utilities.AccessRight;

/**
 * Constants for settings in settings manager with ANTIVIRUS category.
 *
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIVIRUS)
public class AntivirusSettingKey extends SettingKey {

    /**
     * False = antivirus service is stopped (by the user)
     */
    public static final SettingKeyItem<Boolean> ANTIVIRUS_REAL_TIME_PROTECTION = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_REAL_TIME_PROTECTION", Boolean.class, true, AccessRight.ADMIN);
    /**
     * Is scheduler initialized
     */
    public static final SettingKeyItem<Boolean> ANTIVIRUS_ACTIVE_SCHEDULED_SCAN = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_ACTIVE_SCHEDULED_SCAN", Boolean.class, false, AccessRight.ADMIN);
    /**
     * Additional scans starts automatically if certain conditions are met.
     */
    public static final SettingKeyItem<Boolean> ANTIVIRUS_SCAN_WHILE_CHARGING = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_SCAN_WHILE_CHARGING", Boolean.class, false, AccessRight.EVERYONE);
    /**
     * Version of virus signature database (VSDB) used in last scan.
     */
    public static final SettingKeyItem<Integer> ANTIVIRUS_LAST_SCAN_DB_VERSION = SettingKeyBase.initApplicationSetting(
            "ANTIVIRUS_LAST_SCAN_DB_VERSION", Integer.class, 0, AccessRight.EVERYONE);
    /**
     * How old may the signature database be
     */
    public static final SettingKeyItem<Integer> ANTIVIRUS_DATABASE_UPDATE_INTERVAL = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_DATABASE_UPDATE_INTERVAL", Integer.class, 24 * 60, AccessRight.ADMIN);
    /**
     * Blocking non-disinfected files
     */
    public static final SettingKeyItem<Boolean> ANTIVIRUS_BLOCK_UNRESOLVED_THREATS = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_BLOCK_UNRESOLVED_THREATS", Boolean.class, false, AccessRight.ADMIN);
    /**
     * Detection of potentially unwanted applications.
     */
    public static final SettingKeyItem<Boolean> ANTIVIRUS_DETECT_UNWANTED_APPLICATIONS = SettingKeyBase
            .initConfigSetting("ANTIVIRUS_DETECT_UNWANTED_APPLICATIONS", Boolean.class, false,
                               AccessRight.ADMIN);
    /**
     * List of ignored threats.
     */
    public static final SettingKeyItem<IgnoredThreat> ANTIVIRUS_IGNORE_THREATS_LIST = SettingKeyBase
            .initConfigSetting("ANTIVIRUS_IGNORE_THREATS_LIST", IgnoredThreat.class, null);

    // Spyware settings are registered without a public key.
    static {
        // The return values are discarded, so no constant in this class refers to these two
        // settings; they are only registered. A static block between field initializers runs in
        // textual order, so these registrations happen after ANTIVIRUS_IGNORE_THREATS_LIST and
        // before ANTIVIRUS_DB_UPDATE_SERVER. Like the other application settings here, they pass
        // no AccessRight. The null default means the list starts with no value.
        SettingKeyBase.initApplicationSetting("ANTIVIRUS_IGNORED_SPYWARE_LIST", IgnoredSpywareThreat.class, null);
        // The default must be the long literal 0L to match Long.class. A plain 0 would box to
        // Integer and disagree with the declared type.
        SettingKeyBase.initApplicationSetting("ANTIVIRUS_SPYWARE_NOTIFICATION_TIME", Long.class, 0L);
    }

    /**
     * Server for virus signature database updates. 0 - default.
     */
    public static final SettingKeyItem<Integer> ANTIVIRUS_DB_UPDATE_SERVER = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_DB_UPDATE_SERVER", Integer.class, 0, AccessRight.ADMIN);
    /**
     * Scheduler module info.
     */
    public static final SettingKeyItem<ScheduledScanItem> SCHEDULED_SCAN = SettingKeyBase.initConfigSetting(
            "SCHEDULED_SCAN", ScheduledScanItem.class, ScheduledScanItem.EMPTY, AccessRight.ADMIN);
    /**
     * extended update parameters
     */
    public static final SettingKeyItem<LocalMirrorItem> ANTIVIRUS_UPDATE_MIRROR = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_UPDATE_MIRROR", LocalMirrorItem.class, null, AccessRight.ADMIN);
    /**
     * Scanner level.
     */
    public final static SettingKeyItem<Integer> SCANNER_LEVEL = SettingKeyBase
            .initApplicationSetting("SCANNER_LEVEL", Integer.class, 1);
    /**
     * Scanner level for automatic scans.
     */
    public final static SettingKeyItem<Integer> SCANNER_LEVEL_AUTOMATIC_SCANS = SettingKeyBase.initConfigSetting(
            "SCANNER_LEVEL_AUTOMATIC_SCANS", Integer.class, 1, AccessRight.ADMIN);
    /**
     * Whether cloud hashes have been calculated.
     */
    public final static SettingKeyItem<Boolean> ANTIVIRUS_CLOUD_HASHES_CALCULATED = SettingKeyBase
            .initApplicationSetting("ANTIVIRUS_CLOUD_HASHES_CALCULATED", Boolean.class, false);
    /**
     * Automatic notification when VSDB is too old.
     */
    public final static SettingKeyItem<Boolean> ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY = SettingKeyBase
            .initConfigSetting("ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY", Boolean.class, true,
                               AccessRight.ADMIN);
    /**
     * Interval of showing alerts when VSDB is too old. Value is in days.
     */
    public final static SettingKeyItem<Integer> ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL = SettingKeyBase.initConfigSetting(
            "ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL", Integer.class, 7, AccessRight.ADMIN);
    /**
     * LiveGrid reputation system.
     */
    public final static SettingKeyItem<Boolean> LIVE_GRID_REPUTATION_SYSTEM_ENABLED = SettingKeyBase
            .initConfigSetting("LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class, true, AccessRight.ADMIN);
    /**
     * LiveGrid feedback system. Default value is false.
     */
    public final static SettingKeyItem<Boolean> LIVE_GRID_FEEDBACK_SYSTEM_ENABLED = SettingKeyBase
            .initConfigSetting("LIVE_GRID_FEEDBACK_SYSTEM_ENABLED", Boolean.class, false, AccessRight.ADMIN);

    /**
     * Action to execute when removable media is inserted.
     */
    public final static SettingKeyItem<Integer> ANTIVIRUS_REMOVABLE_MEDIA_ACTION = SettingKeyBase.initApplicationSetting(
            "ANTIVIRUS_REMOVABLE_MEDIA_ACTION", Integer.class, 0);

    /**
     * Last time when user started on-demand scan.
     */
    public final static SettingKeyItem<Long> LAST_ON_DEMAND_SCAN_TIME = SettingKeyBase
            .initApplicationSetting("LAST_ON_DEMAND_SCAN_TIME", Long.class, 0L);

    /**
     * Number of scanned items in last on-demand scan.
     */
    public final static SettingKeyItem<Integer> LAST_ON_DEMAND_SCAN_ITEMS_COUNT = SettingKeyBase
            .initApplicationSetting("LAST_ON_DEMAND_SCAN_ITEMS_COUNT", Integer.class, 0);

    /**
     * Estimated smart scan files count in folder.
     */
    public final static SettingKeyItem<Integer> ESTIMATED_SMART_SCAN_FILES_COUNT = SettingKeyBase
            .initApplicationSetting("ESTIMATED_SMART_SCAN_FILES_COUNT", Integer.class, 1000);

    /**
     * Estimated deep scan files count in folder.
     */
    public final static SettingKeyItem<Integer> ESTIMATED_DEEP_SCAN_FILES_COUNT = SettingKeyBase
            .initApplicationSetting("ESTIMATED_DEEP_SCAN_FILES_COUNT", Integer.class, 1000);

    /**
     * External media List informations
     */
    public final static SettingKeyItem<ExternalMedia> EXTERNAL_MEDIA_LIST = SettingKeyBase
            .initApplicationSetting("EXTERNAL_MEDIA_LIST", ExternalMedia.class, null);
}
