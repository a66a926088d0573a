/*
 * Keeps the out-of-date virus database warning in step with the scanner's detection-module version
 * and the stored warning settings. Each lifecycle hook, handler and update result ends in
 * updateDatabaseWarning. That method recomputes one boolean and pushes it both to the
 * databaseOutOfDate state and to the notification dialog. The last known build number and label
 * are persisted, so getVirusDatabaseInfo can still answer while the scanner version is unknown.
 * After each update attempt, handleUpdateResult records counters, activity log entries and
 * analytics before refreshDatabaseVersion overwrites the stored label; the version-change check
 * relies on that order.
 */
package antivirus;

import analytics.AnalyticsTracker;
import analytics.LicenseState;

import app.activitylog.ActivityLogItem;
import com.quanorix.activitylog.ActivityLogId;
import app.activitylog.ActivityLogger;
import app.antivirus.AntivirusSettings;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.ScanEventType;
import androidx.work.ExistingWorkPolicy;
import com.quanorix.commoncore.core.settings.SettingKey;
import app.config6.LabeledItem;
import app.dialog.ArgumentDialog;
import app.events3.AbstractUpdateProvider;
import app.features.FeatureFlags;
import app.guard.ComponentId;
import app.modules4.ModuleVersion;
import app.scan2.StatusWrapper;
import app.scan7.ScanRule;
import app.statistics.StatisticEventReporter;
import com.quanorix.utilities.StringUtils;

import com.quanorix.commoncore.core.module.modules.updater.UpdaterModule;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.proguard.NotShrinkable;

import com.quanorix.framework.settings.SettingsServiceModule;

import state.StatusCode;

import telemetry.EventCategory;

/**
 * Updater module for the detection modules that warns when the virus database is out of date.
 */
public class DatabaseWarningModule extends UpdaterModule {

    /**
     * Dialog finished with the current out-of-date flag on every recomputation, so it follows the
     * same true or false as the state key.
     */
    public final ArgumentDialog outOfDateNotification = new ArgumentDialog("DATABASE_OUT_OF_DATE_NOTIFICATION");

    /**
     * Cached wrapper returned by getVirusDatabaseInfo. It is replaced whenever the scanner version
     * is known; otherwise it is kept, or built once from stored values.
     */
    public StatusWrapper virusDatabaseInfo;

    @NotShrinkable
    public DatabaseWarningModule(AbstractUpdateProvider updateModuleInfo) {
        super(updateModuleInfo);
    }

    /**
     * Updates the out-of-date database state and notification, using either the automatic or the
     * custom warning interval.
     *
     * @param hoursWithoutUpdate Time without update of detection modules from the scanner.
     */
    public void updateDatabaseWarning(int hoursWithoutUpdate) {
        // The automatic flag decides the threshold: automatic mode uses a fixed 7, otherwise the
        // stored custom interval is used.
        boolean automaticEnabled = getValueStore().get(AntivirusSettings.oldVirusDbNotificationAutomatically);
        int warningInterval = automaticEnabled ? 7 :
                getValueStore().get(AntivirusSettings.oldVirusDbNotificationInterval);

        // The boundary counts as out of date. In automatic mode a value of 7 gives true and 6
        // gives false; with a custom interval of 48, 47 gives false and 48 gives true.
        boolean state = hoursWithoutUpdate >= warningInterval;

        // The state key and the dialog receive the same flag, so callers reading either one see a
        // consistent answer.
        getSettingsManager().setState(AntivirusEventKeys.databaseOutOfDate, state);
        outOfDateNotification.finish(state);
    }

    /**
     * Stores the current database version when no version has been stored yet.
     */
    public void checkDatabaseAge() {
        // A stored build of 0 means nothing was saved yet. refreshDatabaseVersion then stores the
        // scanner's current build and label, but only if that version is known.
        if (getValueStore().get(AntivirusSettings.lastKnownDbVersionBuild) == 0) {
            refreshDatabaseVersion();
        }
    }

    /**
     * These request handlers only read the stored settings; the matching setters further down also
     * recompute the warning.
     */
    @Handler(declaredIn = AntivirusRequestKeys.class, key = "GET_DATABASE_WARNING_AUTOMATICALLY")
    public boolean isAutomaticWarningEnabled() {
        return getValueStore().get(AntivirusSettings.oldVirusDbNotificationAutomatically);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "GET_DATABASE_WARNING_CUSTOM_INTERVAL")
    public int getCustomWarningInterval() {
        return getValueStore().get(AntivirusSettings.oldVirusDbNotificationInterval);
    }

    public LicenseState getLicenseInfo() {
        return (LicenseState) getComponent(LicenseState.class);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "GET_VIRUS_DATABASE_INFO")
    public StatusWrapper getVirusDatabaseInfo() {
        // A known scanner version always refreshes the cache, so the stored fallback is built only
        // while the version is unknown and nothing is cached.
        ModuleVersion s = getModuleVersion(ComponentId.SCANNER);
        if (ModuleVersion.UNKNOWN != s) {
            virusDatabaseInfo = new StatusWrapper(s);
        } else if (virusDatabaseInfo
                == null) { // when module info is unknown, but we have saved database information,
            // we still return placeholder string
            virusDatabaseInfo =
                    new StatusWrapper(new ModuleVersion(

                            ComponentId.SCANNER,
                            -4,
                            getValueStore().get(AntivirusSettings.lastKnownDbVersionBuild),
                            0,
                            0,
                            getValueStore().get(AntivirusSettings.lastKnownDbVersionString)));
        }
        // May return a wrapper built earlier from an older known version, when the scanner version
        // is now unknown and the cache is already filled.
        return virusDatabaseInfo;
    }

    @Override
    public long getUpdatePeriod() {
        if (!getLicenseInfo().isPremium() &&
                !FeatureFlags.getInstance().retryOnFailEnabled) {
            getLicenseInfo().isExpired();
        }
        // Returns 3600000 ms, one hour, in every case; the license check above does not change the
        // period.
        return 3600000L;
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "IMPORT_SUCCESS")
    private void onImportSuccess() {
        // A successful import recomputes the warning from the days since the last update.
        updateDatabaseWarning(getDaysSinceLastUpdate());
    }

    @Override
    public void updateRetryState(StatusCode statusCode) {
        // The base class handles the retry state first; this override then adds its own
        // bookkeeping.
        super.updateRetryState(statusCode);
        // handleUpdateResult must run before refreshDatabaseVersion. It compares the new label
        // with the stored lastKnownDbVersionString, and storing the new label first would make
        // them match whenever the version is known, suppressing the activity log entry for a
        // changed version.
        handleUpdateResult(statusCode);
        updateDatabaseWarning(getDaysSinceLastUpdate());
        refreshDatabaseVersion();
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "VIRUS_GET_DATABASE_VERSION_STATUS")
    public ScanRule getDatabaseVersionStatus() {
        // The age is computed once and used both for the warning and as the rule's age field, so
        // both see the same value.
        int daysOld = getDaysSinceLastUpdate();
        updateDatabaseWarning(daysOld);
        // Label and description come from getVirusDatabaseInfo, so while the scanner version is
        // unknown they come from the stored placeholder.
        return new ScanRule(
                getVirusDatabaseInfo().getLabel(),
                getVirusDatabaseInfo().getDescription(),
                daysOld,
                getUpdateState());
    }

    /**
     * Occurs when user changed their license
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "LICENSE_CHANGED")
    public void onLicenseChanged() {
        // Premium or expired licenses schedule a new update with WorkManager's REPLACE policy,
        // which replaces existing unique work of the same name instead of keeping it.
        if (getLicenseInfo().isPremium() || getLicenseInfo().isExpired()) {
            scheduleUpdate(ExistingWorkPolicy.REPLACE);
        }
    }

    @Override
    public void onPeriodicRefresh() {
        // The base refresh runs first, then the warning is recomputed, so the flag can turn on as
        // time passes even without an update.
        super.onPeriodicRefresh();
        updateDatabaseWarning(getDaysSinceLastUpdate());
    }

    public void refreshDatabaseVersion() {
        // Stores build and label only for a known scanner version, so nothing is written while the
        // scanner reports an unknown version.
        if (ModuleVersion.UNKNOWN != getModuleVersion(ComponentId.SCANNER)) {
            getValueStore().put(AntivirusSettings.lastKnownDbVersionBuild, getVirusDatabaseInfo().getCode());
            getValueStore().put(AntivirusSettings.lastKnownDbVersionString, getVirusDatabaseInfo().getLabel());
        }
    }

    public void handleUpdateResult(StatusCode status) {
        // A none status is treated as success. It reports the update statistic, logs a changed
        // version, resets the failure counter and records the success time.
        if (status.isNone()) {
            StatisticEventReporter.create(ScanEventType.VIRUS_DATABASE_UPDATED).reportEvent();

            String newDetectionModulesVersion = getVirusDatabaseInfo().getLabel();
            String lastModuleVersion = getService(SettingsServiceModule.class).get(AntivirusSettings.lastKnownDbVersionString);
            // Logs an activity entry when the label differs from the stored one or the stored one
            // is empty. For example, stored "1.0" and new "1.1" is logged, while stored "1.1" and
            // new "1.1" is not.
            if (!newDetectionModulesVersion.equals(lastModuleVersion) || lastModuleVersion.equals("")) {
                getComponent(ActivityLogger.class).log(
                        new ActivityLogItem(ActivityLogId.DETECTION_MODULES_UPDATED)
                                .setAdditionalInfoString(newDetectionModulesVersion)
                );
            }

            // Resetting the counter to 0 means the retryable branch below counts consecutive
            // failures since the last success.
            getValueStore().put(SettingKey.UPDATE_MODULES_FAILED_COUNTER, 0L);
            getValueStore().put(SettingKey.UPDATER_LAST_SUCCESS_UPDATE_TIME, System.currentTimeMillis());
        } else if (status.isRetryable()) {
            // Each retryable failure adds one to the stored counter, e.g. 2 becomes 3.
            getValueStore()
                    .put(SettingKey.UPDATE_MODULES_FAILED_COUNTER,
                            getValueStore().get(SettingKey.UPDATE_MODULES_FAILED_COUNTER) + 1L);
        } else if (status.isReady()) {
            // A ready status is reported as an unauthorized update failure. Licensed users get the
            // fixed value "expired"; the others get their license label and description formatted
            // into the value.
            if (getLicenseInfo().isLicensed()) {

                getComponent(AnalyticsTracker.class)
                        .trackEventNameWithValue(
                                EventCategory.UPDATE_FAILED_UNAUTHORIZED, "expired");
            } else {

                LabeledItem license = getLicenseInfo().getLicense();

                getComponent(AnalyticsTracker.class)
                        .trackEventNameWithValue(
                                EventCategory.UPDATE_FAILED_UNAUTHORIZED,
                                StringUtils.format("%s %h", license.getLabel(), license.getDescription()));
            }
        }

        // This check is independent of the branches above. Any status that is not none, waiting or
        // canceled is reported here as an unknown error, including ones already handled above,
        // with its code in hex, e.g. 255 becomes "ff".
        if (!status.isNone() && !status.isWaiting() && !status.isCanceled()) {
            getComponent(AnalyticsTracker.class)
                    .trackEventNameWithValue(
                            EventCategory.UPDATE_FAILED_UNKNOWN_ERROR,
                            Integer.toHexString(status.getCode()));
        }
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SET_DATABASE_WARNING_CUSTOM_INTERVAL")
    public void setDatabaseWarningInterval(int hours) {
        // Persists the new interval, then recomputes so the warning reflects it at once.
        getValueStore().put(AntivirusSettings.oldVirusDbNotificationInterval, hours);
        updateDatabaseWarning(getDaysSinceLastUpdate());
    }

    @Override
    public void onInit() {
        super.onInit();
        // Computes the warning on startup, then fills in the stored version if none was saved yet.
        updateDatabaseWarning(getDaysSinceLastUpdate());
        checkDatabaseAge();
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SET_DATABASE_WARNING_AUTOMATICALLY")
    public void setDatabaseWarningAutomatically(boolean enabled) {
        // Persists the mode, then recomputes so switching between the fixed 7 and the custom
        // interval takes effect immediately.
        getValueStore().put(AntivirusSettings.oldVirusDbNotificationAutomatically, enabled);
        updateDatabaseWarning(getDaysSinceLastUpdate());
    }
}
