package com.quanorix.commoncore.core.module.modules.charonreporting.common;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;

/**
 * Setting keys used by analytics reporting.
 */
public class AnalyticsSettingsKey extends SettingKey {

    /* Indicates whether retention rate tracking is enabled for this device. */
    public static final SettingKeyItem<Boolean> RETENTION_RATE_TRACKING_ENABLED
            = initApplicationSetting("RETENTION_RATE_TRACKING_ENABLED", Boolean.class, false);

    /* The latest day tracked for retention rate. */
    public static final SettingKeyItem<Integer> RETENTION_RATE_LAST_TRACKED_DAY
            = initApplicationSetting("RETENTION_RATE_LAST_TRACKED_DAY", Integer.class, 0);

    /* Indicates whether premium expired retention tracking is active. */
    public static final SettingKeyItem<Boolean> RETENTION_PREMIUM_EXPIRED_ACTIVE
            = initApplicationSetting("RETENTION_PREMIUM_EXPIRED_ACTIVE", Boolean.class, false);

    /* Timestamp related to premium expired retention tracking. */
    public static final SettingKeyItem<Long> RETENTION_PREMIUM_EXPIRED_TIMESTAMP
            = initApplicationSetting("RETENTION_PREMIUM_EXPIRED_TIMESTAMP", Long.class, 0L);

    /* The latest day tracked for premium expired retention. */
    public static final SettingKeyItem<Float> RETENTION_PREMIUM_EXPIRED_LAST_TRACKED_DAY
            = initApplicationSetting("RETENTION_PREMIUM_EXPIRED_LAST_TRACKED_DAY", Float.class, -Float.MAX_VALUE);

    /**
     * Devel setting, like ESET_REPOSITORY_URL: when set, the address reports are posted to instead
     * of the reporting server's.
     */
    public static final SettingKeyItem<String> CHARON_REPORTING_URL
            = initDevelSetting("CHARON_REPORTING_URL", String.class, "");

    /**
     * Current application Charon reporting configuration.
     */
    public static final SettingKeyItem<String> CHARON_REPORTING_CONFIGURATION
            = initApplicationSetting("CHARON_REPORTING_CONFIGURATION", String.class, "");

    /**
     * Timestamp of the last time application sent periodic statistics.
     */
    public static final SettingKeyItem<Long> LAST_SENT_PERIODIC_STATISTICS_TIMESTAMP
            = initApplicationSetting("LAST_SENT_PERIODIC_STATISTICS_TIMESTAMP", Long.class, 0L);

    /**
     * String id code of the last critical error.
     */
    public static final SettingKeyItem<String> LAST_CRITICAL_ERROR
            = initApplicationSetting("LAST_CRITICAL_ERROR", String.class, "");

    /**
     * Stored as a long; 0 is what readers get before any value has been written.
     */
    public static final SettingKeyItem<Long> LAST_SENT_LICENSE_SNAPSHOT
            = initApplicationSetting("LAST_SENT_LICENSE_SNAPSHOT", Long.class, 0L);

    /**
     * Stored as a long; 0 is what readers get before any value has been written.
     */
    public static final SettingKeyItem<Long> NATIVE_ERRORS_ENABLED_TIMESTAMP
            = initApplicationSetting("NATIVE_ERRORS_ENABLED_TIMESTAMP", Long.class, 0L);

    /**
     * Stored as a long; 0 is what readers get before any value has been written.
     */
    public static final SettingKeyItem<Long> CHARON_STATS_TIMESTAMP
            = initApplicationSetting("CHARON_STATS_TIMESTAMP", Long.class, 0L);

    /**
     * Unlike the other keys the default is null, so callers must handle there being no stored item
     * at all.
     */
    public static final SettingKeyItem<LastTrackedException> LAST_TRACKED_EXCEPTIONS
            = initApplicationSetting("LAST_TRACKED_EXCEPTIONS", LastTrackedException.class, null);
}
