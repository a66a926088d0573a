/*
 * Declares the antivirus category's setting keys, each pairing a persisted key name with a value
 * type and a default. The two factory methods split the keys into configuration settings and
 * application settings, and lastScanDbVersion alone also carries a PermissionLevel. Code that uses
 * them passes these constants to the settings service and casts the returned object to the
 * declared type, as ProtectionLevelStore does with an Integer.
 */
package app.antivirus;

import app.usb.PermissionLevel;
import media.StorageDocument;
import app.scan7.PersistedThreat;
import app.scan7.ScanSchedule;
import settings.SettingFactory;
import settings.SettingKey;
import app.base2.SettingsKeys;
import antivirus.ThreatReportEntry;
import app.guard.ServerAddress;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

@SuppressWarnings({"squid:S1192", "squid:S1444", "squid:S1874"})
@SettingsCategoryIdentifier(SettingsCategories.ANTIVIRUS)
public abstract class AntivirusSettings extends SettingsKeys {
    // ProtectionLevelStore.updateLevel keeps this flag in step with
    // RealTimeProtectionSettings.realTimeProtectionLevel. It writes false only for DISABLED (id 0)
    // and true for every other level, so the default true agrees with the level default of 1,
    // which is DOWNLOADS.
    public static final SettingKey realTimeProtection =
            SettingFactory.configurationSetting("ANTIVIRUS_REAL_TIME_PROTECTION", Boolean.class, true);
    public static final SettingKey activeScheduledScan =
            SettingFactory.configurationSetting("ANTIVIRUS_ACTIVE_SCHEDULED_SCAN", Boolean.class, false);
    public static final SettingKey scanWhileCharging =
            SettingFactory.configurationSetting("ANTIVIRUS_SCAN_WHILE_CHARGING", Boolean.class, true);
    // This is the only key created with applicationSettingAnnotated and given an explicit
    // PermissionLevel, EVERYONE. The other keys take no permission argument.
    public static final SettingKey lastScanDbVersion =
            SettingFactory.applicationSettingAnnotated("ANTIVIRUS_LAST_SCAN_DB_VERSION", Integer.class, 0, PermissionLevel.EVERYONE);
    public static final SettingKey lastKnownDbVersionBuild =
            SettingFactory.applicationSetting("ANTIVIRUS_LAST_KNOWN_DB_VERSION_BUILD", Integer.class, 0);
    public static final SettingKey lastKnownDbVersionString =
            SettingFactory.applicationSetting("ANTIVIRUS_LAST_KNOWN_DB_VERSION_STRING", String.class, "");
    public static final SettingKey blockUnresolvedThreats =
            SettingFactory.configurationSetting("ANTIVIRUS_BLOCK_UNRESOLVED_THREATS", Boolean.class, false);
    // The structured keys (this one, ignoredSpywareList, updateMirror and externalMediaList)
    // declare null as their default rather than an empty object, so a read before any write can
    // return null.
    public static final SettingKey ignoreThreatsList =
            SettingFactory.configurationSetting("ANTIVIRUS_IGNORE_THREATS_LIST", PersistedThreat.class, null);
    public static final SettingKey ignoredSpywareList =
            SettingFactory.applicationSetting("ANTIVIRUS_IGNORED_SPYWARE_LIST", ThreatReportEntry.class, null);
    // The Long time values here, lastOnDemandScanTime and scanScheduledAtTime, all default to 0L
    // until they are written.
    public static final SettingKey spywareNotificationTime =
            SettingFactory.applicationSetting("ANTIVIRUS_SPYWARE_NOTIFICATION_TIME", Long.class, 0L);
    public static final SettingKey dbUpdateServer =
            SettingFactory.configurationSetting("ANTIVIRUS_DB_UPDATE_SERVER", Integer.class, 0);
    // scheduledScan is the only structured key whose default is a non-null object,
    // ScanSchedule.DEFAULT.
    public static final SettingKey scheduledScan =
            SettingFactory.configurationSetting("SCHEDULED_SCAN", ScanSchedule.class, ScanSchedule.DEFAULT);
    public static final SettingKey updateMirror =
            SettingFactory.configurationSetting("ANTIVIRUS_UPDATE_MIRROR", ServerAddress.class, null);
    // scannerLevel is an application setting while scannerLevelAutomaticScans is a configuration
    // setting. Both are Integers that default to 1, so the two levels start equal but are stored
    // separately.
    public static final SettingKey scannerLevel =
            SettingFactory.applicationSetting("SCANNER_LEVEL", Integer.class, 1);
    public static final SettingKey scannerLevelAutomaticScans =
            SettingFactory.configurationSetting("SCANNER_LEVEL_AUTOMATIC_SCANS", Integer.class, 1);
    public static final SettingKey oldVirusDbNotificationAutomatically =
            SettingFactory.configurationSetting("ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY", Boolean.class, true);
    // The interval is stored as a bare Integer defaulting to 7, with no unit attached to the key.
    public static final SettingKey oldVirusDbNotificationInterval =
            SettingFactory.configurationSetting("ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL", Integer.class, 7);
    public static final SettingKey liveGridReputationSystemEnabled =
            SettingFactory.configurationSetting("LIVE_GRID_REPUTATION_SYSTEM_ENABLED", Boolean.class, true);
    public static final SettingKey liveGridFeedbackSystemEnabled =
            SettingFactory.configurationSetting("LIVE_GRID_FEEDBACK_SYSTEM_ENABLED", Boolean.class, false);
    public static final SettingKey removableMediaAction =
            SettingFactory.configurationSetting("ANTIVIRUS_REMOVABLE_MEDIA_ACTION", Integer.class, 0);
    public static final SettingKey lastOnDemandScanTime =
            SettingFactory.applicationSetting("LAST_ON_DEMAND_SCAN_TIME", Long.class, 0L);
    public static final SettingKey scanScheduledAtTime =
            SettingFactory.applicationSetting("SCAN_SCHEDULED_AT_TIME", Long.class, 0L);
    public static final SettingKey lastOnDemandScanItemsCount =
            SettingFactory.applicationSetting("LAST_ON_DEMAND_SCAN_ITEMS_COUNT", Integer.class, 0);
    // Both file-count estimates start at 1000 until a count is written.
    public static final SettingKey estimatedSmartScanFilesCount =
            SettingFactory.applicationSetting("ESTIMATED_SMART_SCAN_FILES_COUNT", Integer.class, 1000);
    public static final SettingKey estimatedDeepScanFilesCount =
            SettingFactory.applicationSetting("ESTIMATED_DEEP_SCAN_FILES_COUNT", Integer.class, 1000);
    public static final SettingKey externalMediaList =
            SettingFactory.applicationSetting("EXTERNAL_MEDIA_LIST", StorageDocument.class, null);
    public static final SettingKey reportDnaSamplesSent =
            SettingFactory.applicationSetting("REPORT_DNA_SAMPLES_SENT", Boolean.class, false);
    public static final SettingKey oasScannedFiles =
            SettingFactory.applicationSetting("OASCAN_SCANNED_FILES", Integer.class, 0);
}
