/*
 * Starts detection-module updates when asked by a command, at boot, or by the scheduled periodic
 * event, and lets only one run at a time through m_updateInProgress. startUpdate launches a
 * progress-relay task and then the update task. When the update task reports that it has finished,
 * onUpdateTaskFinished stops the progress task, records the update and attempt times, runs the
 * subclass hook, reschedules, and posts the finish events. rescheduleAutoUpdate cancels any
 * pending periodic schedule before it sets a new one.
 */
package com.quanorix.commoncore.core.module.modules.updater;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.UpdaterConfigurationFactoryBase;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.core.taskworker.tasks.UpdaterRefreshProgressTask;
import com.quanorix.commoncore.core.taskworker.tasks.UpdaterTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.UpdaterTaskDescription;
import com.quanorix.commoncore.entities.UpdateProgressInfo;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.taskworker.TasksProvider;

/**
 * Runs the detection-module updates: UpdaterTask with the description the configuration factory
 * builds, its progress through UpdaterRefreshProgressTask, and the automatic update every
 * getUpdateInterval() ms after the last one, scheduled as UPDATER_PERIODIC_UPDATE while the
 * feature set is active. An update starts only with a licence that has a feature set and has not
 * expired.
 */
public abstract class UpdaterModule extends ModuleBase {
    /**
     * Supplies the task description passed to UpdaterTask; build() is called again for each
     * update.
     */
    public final UpdaterConfigurationFactoryBase m_configFactory;
    /**
     * Set by startUpdate and cleared only in onUpdateTaskFinished. While it is true, further
     * startUpdate calls return without doing anything.
     */
    public boolean m_updateInProgress = false;
    /**
     * Replaced on each startUpdate and cancelled when that update finishes.
     */
    public UpdaterRefreshProgressTask m_progressTask;
    /**
     * Held only in memory and 0 until the first finished attempt. rescheduleAutoUpdate counts from
     * this value when it is later than the stored last update time.
     */
    public long m_lastAttemptTime;

    public UpdaterModule(UpdaterConfigurationFactoryBase configFactory) {
        m_configFactory = configFactory;
    }

    /**
     * The period between automatic updates, in milliseconds, which rescheduleAutoUpdate adds to
     * the last update or attempt time.
     */
    public abstract long getUpdateInterval();

    @Override
    public void onInit() {
        super.onInit();
        // Schedules the first automatic update after the base initialisation. Without a stored
        // time or an attempt, that schedule falls due at once.
        rescheduleAutoUpdate();
    }

    @Handler(declaredIn = CmdCode.class, key = "UPDATER_IS_UPDATE_IN_PROGRESS")
    public boolean isUpdateInProgress() {
        return m_updateInProgress;
    }

    @Handler(declaredIn = CmdCode.class, key = "UPDATER_UPDATE")
    public void onUpdateRequested() {
        startUpdate(false);
    }

    @Handler(declaredIn = CmdCode.class, key = "UPDATER_UPDATE_ON_BOOTUP")
    public void onUpdateOnBootupRequested() {
        startUpdate(true);
    }

    @Handler(declaredIn = EventCode.class, key = "UPDATER_PERIODIC_UPDATE")
    public void onPeriodicUpdate() {
        startUpdate(false);
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_ALREADY_UPDATED")
    public void onApplicationAlreadyUpdated() {
        new UpdaterCleaner().cleanupUpdaterFiles();
    }

    public final void startUpdate(final boolean bootup) {
        LicensingProvider licensing = getProvider(LicensingProvider.class);
        // An update is refused if one is already running, if the feature set is inactive, or if
        // the licence has expired. The refusal posts no event and leaves the schedule untouched.
        if (m_updateInProgress || !licensing.isCurrentFeatureSetActive() || licensing.isCurrentLicenseExpired()) {
            return;
        }
        // The flag is raised before any task starts, so a command arriving in between is refused.
        m_updateInProgress = true;
        getCommandProvider().postEvent(EventCode.MODULES_UPDATE_STARTED);

        m_progressTask = new UpdaterRefreshProgressTask();
        m_progressTask.setOnMessageListener((type, data) -> {
            // Only message type 1 carries an UpdateProgressInfo; every other type from the
            // progress task is ignored.
            if (type == 1) {
                getCommandProvider().postEvent(EventCode.MODULES_UPDATE_PROGRESS_CHANGED, (UpdateProgressInfo) data);
            }
        });
        getProvider(TasksProvider.class).processTask(m_progressTask);

        UpdaterTask task = new UpdaterTask();
        task.setOnMessageListener((type, data) -> {
            // -3: finished, -4: finished with an unhandled result; both carry the description
            if (type == -3 || type == -4) {
                onUpdateTaskFinished((UpdaterTaskDescription) data, bootup);
            }
        });
        // The update task receives a freshly built description. Its finish message hands a
        // description back to onUpdateTaskFinished together with the bootup flag captured here.
        getProvider(TasksProvider.class).processTask(task, m_configFactory.build());
    }

    public final void onUpdateTaskFinished(UpdaterTaskDescription description, boolean bootup) {
        // Assumes that startUpdate has set m_progressTask for this run.
        m_progressTask.cancel();
        // A missing operation result is reported as OFFLINE.
        UpdateResult result = description.getUpdaterOperationResult() != null
                ? description.getUpdaterOperationResult() : UpdateResult.OFFLINE;
        getSettingsProvider().set(SettingKey.UPDATER_LAST_UPDATE_TIME, description.getLastUpdateTime());
        // The flag is cleared and the attempt time is set before rescheduleAutoUpdate, so the next
        // periodic run counts from this attempt. It also means listeners of the finish events can
        // start a new update at once.
        m_updateInProgress = false;
        m_lastAttemptTime = getProvider(DateTimeProvider.class).getCurrentTime();
        onUpdateFinished(result);
        rescheduleAutoUpdate();
        getCommandProvider().postEvent(EventCode.MODULES_UPDATE_FINISHED, result);
        // The extra bootup event follows MODULES_UPDATE_FINISHED only for updates started through
        // UPDATER_UPDATE_ON_BOOTUP.
        if (bootup) {
            getCommandProvider().postEvent(EventCode.BOOTUP_MODULES_UPDATE_FINISHED);
        }
    }

    /**
     * Empty hook that subclasses may override. It runs after the state is reset and the times are
     * stored, but before rescheduling and the finish events.
     */
    public void onUpdateFinished(UpdateResult result) {
    }

    /**
     * The next automatic update is due one interval after the last one, or after the last failed
     * attempt; a first one, or one that is overdue, runs now.
     */
    public void rescheduleAutoUpdate() {
        SchedulerServiceModule scheduler = getComponent(SchedulerServiceModule.class);
        // The old schedule is cancelled even when the feature set is inactive, so no periodic
        // update stays pending without one.
        scheduler.cancelSchedule(EventCode.UPDATER_PERIODIC_UPDATE);
        if (getProvider(LicensingProvider.class).isCurrentFeatureSetActive()) {
            long now = getProvider(DateTimeProvider.class).getCurrentTime();
            long last = Math.max(getSettingsProvider().get(SettingKey.UPDATER_LAST_UPDATE_TIME), m_lastAttemptTime);
            // For example, with an interval of 86400000, a last time of 1000 and a current time of
            // 50000, next is 86401000. If the current time were 90000000, the update would run
            // immediately. last is 0 only when neither a stored time nor an attempt exists.
            long next = last == 0 ? now : Math.max(now, last + getUpdateInterval());
            scheduler.scheduleCommandAt(new Command(EventCode.UPDATER_PERIODIC_UPDATE), next, 16);
        }
    }

    /**
     * Whole days since the last successful update, 0 before the first one.
     */
    public int getNativeModulesAge() {
        long lastSuccess = getSettingsProvider().get(SettingKey.UPDATER_LAST_SUCCESS_UPDATE_TIME);
        // Uses the system clock rather than DateTimeProvider. A clock set before the last success
        // gives 0, and 200000000 ms since the last success gives 2.
        return lastSuccess == 0 ? 0 : (int) (Math.max(0, System.currentTimeMillis() - lastSuccess) / 86400000L);
    }
}
