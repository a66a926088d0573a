/*
 * Extends the updater module with virus-database handling. It compares the database age with a
 * warning threshold, posts DATABASE_OUT_OF_DATE and toggles a notification, picks the automatic
 * update interval from the license and product config, and records statistics, activity log
 * entries and analytics when an update finishes. checkDatabaseAge is the shared step, run again
 * after init, periodic refresh, a finished update, an import, a version query and any change of
 * the warning settings. A change of the update-interval setting arrives through onSettingChanged
 * and reschedules the automatic update, as does a license change to premium or lite.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.activitylog.ActivityLogId;
import com.quanorix.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogProvider;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.scanner.VirusDatabase;
import com.quanorix.commoncore.common.UpdaterConfigurationFactoryBase;
import com.quanorix.commoncore.core.module.modules.updater.UpdaterModule;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.entities.UpdateResult;

import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.proguard.NotShrinkable;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.notifications.core.wrappers.SimpleNotificationWrapper;

public class AvUpdaterModule extends UpdaterModule implements ISettingsChangeListener {
    /**
     * Wraps the out-of-date notification; checkDatabaseAge passes it true or false on every check.
     */
    public SimpleNotificationWrapper m_dbOutOfDateWrapper = new SimpleNotificationWrapper(
            "DATABASE_OUT_OF_DATE_NOTIFICATION");

    @NotShrinkable
    public AvUpdaterModule(final UpdaterConfigurationFactoryBase configFactory) {
        super(configFactory);
    }

    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    private void checkAfterSuccessImport() {
        checkDatabaseAge(getNativeModulesAge());
    }

    /**
     * age is compared directly with the threshold: in automatic mode an age of 7 marks the
     * database out of date and 6 does not; with a custom interval of 3, any age of 3 or more does.
     */
    public final void checkDatabaseAge(final int age) {
        int outOfDateVal;
        if (getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY)) {
            // One week when the warning interval is automatic
            outOfDateVal = 7;
        } else {
            outOfDateVal = getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL);
        }

        if (age >= outOfDateVal) {
            getCommandProvider().postEventIfChanged(EventCode.DATABASE_OUT_OF_DATE, true);
            m_dbOutOfDateWrapper.displayNotification(true);
        } else {

            getCommandProvider().postEventIfChanged(EventCode.DATABASE_OUT_OF_DATE, false);
            m_dbOutOfDateWrapper.displayNotification(false);
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_DATABASE_WARNING_AUTOMATICALLY")
    public boolean getDatabaseWarningAutomatically() {
        return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY);
    }

    @Handler(declaredIn = CmdCode.class, key = "GET_DATABASE_WARNING_CUSTOM_INTERVAL")
    public int getDatabaseWarningCustomInterval() {
        return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL);
    }

    public final LicensingProvider getLicensingProvider() {
        return getProvider(LicensingProvider.class);
    }

    @Override
    public long getUpdateInterval() {
        // Premium, the free auto-update product flag or a lite license get the short interval: the
        // configured minutes times 60000 (120 minutes gives 7,200,000 ms), or 21,600,000 ms (6
        // hours) when it is not configurable. Any other license gets 1,209,600,000 ms (14 days).
        if (getLicensingProvider().isPremiumFeatureSetActive() ||
                SecurityProductConfig.getInstance().IS_VIRUS_DATABASE_AUTO_UPDATE_FREE ||
                getLicensingProvider().isLiteVersion()) {
            if (CommonProductConfig.getInstance().VIRUS_SIGNATURE_UPDATE_INTERVAL_CONFIGURABLE) {
                // Setting is in minutes
                return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL)
                        * 60000;
            } else {
                return 21600000L;
            }
        } else {
            return 1209600000L;
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "VIRUS_GET_DATABASE_VERSION_STATUS")
    public VirusDatabaseInfo getVirusDatabaseVersion() {
        final int age;
        age = getNativeModulesAge();
        // The age check runs on every version query, so asking for the status can also update the
        // out-of-date event and the notification.
        checkDatabaseAge(age);

        return new VirusDatabaseInfo(VirusDatabase.getVersion(), VirusDatabase.getFullVersion(),
                age, isUpdateInProgress());
    }

    @Override
    public void onInit() {
        // The listener is registered only for the update-interval key; the warning settings
        // instead recheck the age in their own setters.
        getSettingsProvider().registerSettingsChangeListener(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL,
                this);

        super.onInit();
        checkDatabaseAge(getNativeModulesAge());
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_CHANGED")
    public void onLicenseChanged() {
        // Other license states leave the current schedule as it is.
        if (getLicensingProvider().isPremiumFeatureSetActive() || getLicensingProvider().isLiteVersion()) {
            rescheduleAutoUpdate();
        }
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        checkDatabaseAge(getNativeModulesAge());
    }

    @Override
    public void onSettingChanged(final SettingKeyItem<?> key, final Object value,
                                 final SettingsChangeType source) {

        // Any other key that reaches the listener is ignored.
        if (key.equals(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL)) {
            rescheduleAutoUpdate();
        }
    }

    @Override
    public void onUpdateFinished(final UpdateResult result) {
        super.onUpdateFinished(result);
        // The database version is reloaded before the analytics step, so the version written to
        // the activity log and the age check that follows read the new database.
        VirusDatabase.reloadVirDbVersion();
        reportUpdateAnalytics(result);
        checkDatabaseAge(getNativeModulesAge());
    }

    /**
     * The first three branches exclude each other and are tried in the order success, unhandled,
     * unauthorized. The last check is separate, so an unhandled or unauthorized result is also
     * reported as an error with its native code in hex (255 becomes ff), unless it is also up to
     * date or offline.
     */
    public final void reportUpdateAnalytics(UpdateResult result) {
        if (result.wasSuccess()) {
            getProvider(StatisticsProvider.class).trackStatisticsItem(402);
            ActivityLogProvider activityLogProvider = getProvider(ActivityLogProvider.class);
            ActivityLogItem activityLogItem = new ActivityLogItem(ActivityLogId.DETECTION_MODULES_UPDATED);
            activityLogItem.setAdditionalInfoString(VirusDatabase.getVersion());
            activityLogProvider.trackActivityItem(activityLogItem);
            // A success resets the failure counter to 0 and stores the current time as the last
            // successful update.
            getSettingsProvider().set(SettingKey.UPDATE_MODULES_FAILED_COUNTER, 0L);
            getSettingsProvider().set(SettingKey.UPDATER_LAST_SUCCESS_UPDATE_TIME, System.currentTimeMillis());
        } else if (result.wasUnhandledResult()) {
            // Each unhandled result adds one to the stored failure counter; only a success resets
            // it.
            long failedCounter = getSettingsProvider().get(SettingKey.UPDATE_MODULES_FAILED_COUNTER).longValue() + 1L;
            getSettingsProvider().set(SettingKey.UPDATE_MODULES_FAILED_COUNTER, failedCounter);
        } else if (result.wasUnauthorized()) {
            // Expired takes precedence; a license that is not expired is labeled unverified or
            // verified.
            if (!getLicensingProvider().isCurrentLicenseExpired()) {
                if (!getLicensingProvider().isCurrentLicenseUnverified()) {
                    getProvider(AnalyticsProvider.class).trackException(
                            "Update failed unauthorized",
                            "verified");
                } else {
                    getProvider(AnalyticsProvider.class).trackException(
                            "Update failed unauthorized",
                            "unverified");
                }
            } else {
                getProvider(AnalyticsProvider.class).trackException(
                        "Update failed unauthorized",
                        "expired");
            }
        }

        if (!result.wasSuccess() && !result.wasUpToDate() && !result.wasOffline()) {
            getProvider(AnalyticsProvider.class).trackException(
                    "Update failed error",
                    Integer.toHexString(result.getNativeResult()));
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "SET_DATABASE_WARNING_AUTOMATICALLY")
    public void setDatabaseWarningAutomatically(final boolean settingsValue) {
        getSettingsProvider().set(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY, settingsValue);
        checkDatabaseAge(getNativeModulesAge());
    }

    /**
     * Same method name as the boolean setter; the handler key and the int parameter make this one
     * the custom-interval setter.
     */
    @Handler(declaredIn = CmdCode.class, key = "SET_DATABASE_WARNING_CUSTOM_INTERVAL")
    public void setDatabaseWarningAutomatically(final int settingsValue) {
        getSettingsProvider().set(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_INTERVAL, settingsValue);
        checkDatabaseAge(getNativeModulesAge());
    }
}
