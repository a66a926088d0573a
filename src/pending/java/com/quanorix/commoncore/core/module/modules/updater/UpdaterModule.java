/*
 * Coordinates module updates that run through UpdateScheduler. Scheduler events arrive in
 * handleEvent, which marks the start, relays progress, and processes results. A result is stored,
 * updates the failure count that drives the retry backoff, reschedules the next run, and is
 * published through settings events, LiveData, and Rx subjects. tryStartUpdate is the only path
 * for a manual or boot update. calculateNextScheduledTime combines the last update time, the
 * update period, a lock file's count, and the failure count into the next run time.
 */
package com.quanorix.commoncore.core.module.modules.updater;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import analytics.LicenseState;
import app.time.TimeSource;

import com.quanorix.framework.commands.Handler;

import app.guard.ComponentId;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;

import com.quanorix.commontools.common.entities.ActivationResult;

import app.license.DateUtils2;

import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;

import app.dispatch2.TypedKey;

import app.events3.AbstractUpdateProvider;
import app.events3.EventKeys;

import app.command2.NativeCommandExecutor;

import featuremodules.BaseModule;

import androidx.work.ExistingWorkPolicy;

import app.license.state.LicenseStateHolder;

import lock.LockFile;


import maintenance.UpdateScheduler;
import maintenance.UpdaterCleanup;

import app.modules4.ModuleRepository;
import app.modules4.ModuleVersion;

import app.base2.SettingsKeys;

import state.StageRecord;
import state.StatusCode;

import storage2.StoragePaths;

import app.task.UpdateTask;

import update.ModulesUpdateStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class UpdaterModule
        extends BaseModule implements TypedKey {

    public AbstractUpdateProvider environment;
    /**
     * Raised by markUpdateStarted, either from tryStartUpdate or from a scheduler start event. It
     * is cleared when a result is handled or when the start fails.
     */
    public boolean updateInProgress = false;
    /**
     * Drives addBackoff. It is reset by a none or waiting result, set to 3 by a cancellation,
     * raised by one on any other result, and overwritten from the lock file whenever that file
     * exists.
     */
    public int failureCount;
    public StatusCode lastResult = StatusCode.CANCELED;
    /**
     * Created lazily by getLockFile.
     */
    public LockFile lockFile = null;
    /**
     * Starts as an empty list, which getNativeModules and getNativeModulesVersionLive treat as a
     * reason to request the module list.
     */
    public MutableLiveData modulesLive = new MutableLiveData(Collections.emptyList());
    public PublishSubject resultSubject = PublishSubject.create();
    public PublishSubject progressSubject = PublishSubject.create();

    public UpdaterModule(AbstractUpdateProvider environment) {
        this.environment = environment;
    }

    /**
     * Dispatches on the concrete event type; an event of any other type does nothing.
     */
    public final void handleEvent(UpdaterEvent updaterEvent) {
        if (updaterEvent instanceof UpdaterEvent.UpdateStartedEvent) {
            markUpdateStarted();
        } else if (updaterEvent instanceof UpdaterEvent.ProgressEvent) {
            StageRecord progressInfo = ((UpdaterEvent.ProgressEvent) updaterEvent).getProgressInfo();
            onProgressReported(progressInfo);
        } else if (updaterEvent instanceof UpdaterEvent.UpdateFinishedEvent) {
            UpdateTask description = ((UpdaterEvent.UpdateFinishedEvent) updaterEvent).getDescription();
            boolean bootupFlag = ((UpdaterEvent.UpdateFinishedEvent) updaterEvent).getBootupFlag();
            handleUpdateResult(description, bootupFlag);
        }
    }

    @Handler(declaredIn = CommandKeys.class, key = "UPDATER_IS_UPDATE_IN_PROGRESS")
    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    public final void publishModules(List modules) {
        modulesLive.q(modules);
    }

    public final void requestModulesUpdate() {
        ModuleRepository componentInstance = getService(ModuleRepository.class);
        componentInstance.observeModules().M(value -> {
            publishModules((List) value);
        });
    }

    public final void logUpdatedModules() {
        StringBuilder modulesLog = new StringBuilder();
        // Uses getNativeModules, which may request a refresh if the list is empty. The log then
        // holds whatever list is present at that moment.
        List<ModuleVersion> nativeModules = getNativeModules();
        for (ModuleVersion version : nativeModules) {
            modulesLog.append("module ").append(version.getModuleId()).append(" updated to ").append(version.getVersionName()).append("\n");
        }
        Logger.asType(Type.VERBOSE).set(ModulesUpdateStore.class)
                .set("Modules", modulesLog.toString())
                .log("UMFI: ");
    }

    @Handler(declaredIn = EventKeys.class, key = "APPLICATION_ALREADY_UPDATED")
    private void onApplicationAlreadyUpdated() {
        new UpdaterCleanup().deleteUpdateFiles();
    }

    @Handler(declaredIn = EventKeys.class, key = "LICENSE_ACTIVATION_FINISHED")
    public void onLicenseActivationFinished(ActivationResult licenseActivation) {
        if (((Long) getValueStore().get(SettingsKeys.UPDATER_LAST_UPDATE_TIME)).longValue() == 0L) {
            throw null;
        }
    }

    public void updateRetryState(StatusCode statusCode) {
        // For example, after three failures in a row failureCount is 3, and one none result brings
        // it back to 0.
        if (statusCode.isNone() || statusCode.isWaiting()) {
            failureCount = 0;
        } else if (statusCode.isCanceled()) {
            failureCount = 3;
        } else {
            failureCount++;
        }
    }

    public final void onProgressReported(StageRecord progressInfo) {
        getSettingsManager().fireWithValue(EventKeys.modulesUpdateProgressChanged, progressInfo);
        progressSubject.onNext(progressInfo);
    }

    @Handler(declaredIn = CommandKeys.class, key = "UPDATER_UPDATE")
    public void onUpdateRequested() {
        startUpdate();
    }

    @Handler(declaredIn = CommandKeys.class, key = "UPDATER_UPDATE_ON_BOOTUP")
    public void onUpdateOnBootupRequested() {
        // Boot requests go straight to tryStartUpdate with the flag set; UPDATER_UPDATE goes
        // through startUpdate with the flag clear.
        tryStartUpdate(true);
    }

    @Override
    public Class getModuleClass() {
        return UpdaterModule.class;
    }

    @Override
    public void onInit() {
        // Subscribes to scheduler events before the first schedule, so events from that run are
        // not missed.
        addListener(getComponent(UpdateScheduler.class)
                .observeUpdates()
                .B0(value -> {
                    handleEvent((UpdaterEvent) value);
                }));
        // On init the policy is KEEP, while after a result scheduleUpdate passes
        // APPEND_OR_REPLACE.
        scheduleUpdate(ExistingWorkPolicy.KEEP);
        super.onInit();
    }

    public void scheduleUpdate(ExistingWorkPolicy updatePolicy) {
        // Only schedules when LicenseState reports isTrial(); otherwise no delayed update is
        // enqueued.
        if (getFeature(LicenseState.class).isTrial()) {
            long nextTime = calculateNextScheduledTime();
            Logger.asType(Type.VERBOSE).set(ModulesUpdateStore.class)
                    .set("Scheduled", DateUtils2.formatDateTime(nextTime))
                    .log("UMS: ");
            getComponent(UpdateScheduler.class)
                    .enqueueDelayed(nextTime, updatePolicy);
        }
    }

    public void startUpdate() {
        tryStartUpdate(false);
    }

    public abstract long getUpdatePeriod();

    public int getDaysSinceLastUpdate() {
        int days = 0;
        // The stored value is unboxed, so the setting must hold a Long.
        long lastUpdateTime = (Long) getValueStore()
                .get(SettingsKeys.UPDATER_LAST_SUCCESS_UPDATE_TIME);
        if (lastUpdateTime > 0) {
            long timeSinceLastUpdate = getFeature(TimeSource.class)
                    .getCurrentTimeMillis() - lastUpdateTime;
            // A clock set before the last success counts as no time elapsed. As an example, 2.5
            // days since the last success returns 2.
            if (timeSinceLastUpdate < 0) {
                timeSinceLastUpdate = 0;
            }
            days = (int) (timeSinceLastUpdate / 86400000L);
        }
        return days;
    }

    public final LockFile getLockFile() {
        // The lock file lives in the app's files directory and is created on first use, then
        // reused.
        if (lockFile == null) {
            String filePath = getService(StoragePaths.class).getFilesPathInstance()
                    + File.separator + "updater_update_in_progress.lock";
            lockFile = new LockFile(filePath);
        }
        return lockFile;
    }

    public final long addBackoff(long time) {
        // The delay is failureCount to the fourth power in minutes, capped at one day. For 2
        // failures that is 16 minutes, for 3 it is 81 minutes, and from 7 on (2401 minutes) the
        // cap of 86400000 ms applies. With 0 failures no delay is added.
        return time + Math.min((long) Math.pow((double) failureCount, 4.0) * 60000L, 86400000L);
    }

    public Observable getResultStream() {
        return this.resultSubject;
    }

    public final void handleUpdateResult(UpdateTask description, boolean bootupFlag) {
        Logger.asType(Type.VERBOSE).set(ModulesUpdateStore.class)
                .set("result:",
                        description.getCategory().getCode()).log("UMFI: ");
        // The timestamp is stored before scheduleUpdate, so calculateNextScheduledTime counts from
        // this result.
        getValueStore().put(SettingsKeys.UPDATER_LAST_UPDATE_TIME,
                description.getTimestamp());
        modulesLive.q(description.getItems());
        lastResult = description.getCategory();
        if (lastResult.isNone()) {
            // The updated modules are logged only for a none result.
            logUpdatedModules();
        }
        // The failure count is updated before scheduling so that the backoff reflects this result.
        // The in-progress flag is cleared before the listeners are notified.
        updateRetryState(lastResult);
        updateInProgress = false;
        scheduleUpdate(ExistingWorkPolicy.APPEND_OR_REPLACE);
        getSettingsManager().fireWithValue(EventKeys.modulesUpdateFinished, lastResult);
        resultSubject.onNext(lastResult);
        if (bootupFlag) {
            // The boot event fires only for runs whose finish event carries the bootup flag.
            getSettingsManager().fireOnce(EventKeys.bootupModulesUpdateFinished);
        }
    }

    public final long calculateNextScheduledTime() {
        long now = getFeature(TimeSource.class).getCurrentTimeMillis();
        long updatePeriod = getUpdatePeriod();
        long nextUpdateTime = now;
        long lastUpdateTime = (Long) getValueStore().get(SettingsKeys.UPDATER_LAST_UPDATE_TIME);
        // A last update time in the future is ignored and the run stays at now. For example, with
        // a period of 86400000 and a last update one hour ago, the next run is now plus 82800000.
        if (lastUpdateTime != 0 && lastUpdateTime <= now) {
            nextUpdateTime = lastUpdateTime + updatePeriod;
        }
        LockFile updateLockFile = getLockFile();
        if (updateLockFile.exists()) {
            failureCount = updateLockFile.readCount();
        }
        // A lock file or any failure overrides the period with now plus the backoff. For example,
        // a lock count of 2 schedules the run 16 minutes from now.
        if (updateLockFile.exists() || failureCount > 0) {
            nextUpdateTime = addBackoff(now);
        }
        return nextUpdateTime;
    }

    public AbstractUpdateProvider getEnvironment() {
        return this.environment;
    }

    public List getNativeModules() {
        // A refresh is requested only when the list is empty and the native executor has finished.
        // The return value is whatever modulesLive holds after that request.
        if (((List) modulesLive.getValue()).isEmpty()
                && getService(NativeCommandExecutor.class).isFinished()) {
            requestModulesUpdate();
        }
        return (List<ModuleVersion>) modulesLive.getValue();
    }

    @Handler(declaredIn = CommandKeys.class, key = "GET_NATIVE_MODULE_VERSION")
    public ModuleVersion getNativeModuleVersion(ComponentId componentId) {
        List<ModuleVersion> nativeModules = getNativeModules();
        ModuleVersion fallback = ModuleVersion.UNKNOWN;
        for (ModuleVersion moduleVersion : nativeModules) {
            // Components are compared by reference. When no module matches, ModuleVersion.UNKNOWN
            // is returned.
            if (componentId == moduleVersion.getModule()) {
                return moduleVersion;
            }
        }
        return fallback;
    }

    @Handler(declaredIn = CommandKeys.class, key = "GET_NATIVE_MODULES_VERSION_LIVE")
    public LiveData getNativeModulesVersionLive() {
        // Unlike getNativeModules, this requests the list whenever it is empty, without checking
        // the native executor.
        if (((List) modulesLive.getValue()).isEmpty()) {
            requestModulesUpdate();
        }
        return modulesLive;
    }

    public final void markUpdateStarted() {
        updateInProgress = true;
        Logger.asType(Type.VERBOSE).set(ModulesUpdateStore.class).log("UMSS: ");
    }

    public final void tryStartUpdate(boolean isBoot) {
        LicenseStateHolder licenseStateHolder = getComponent(LicenseStateHolder.class);
        // A start needs a license state that reports not enabled, and no update already in
        // progress; otherwise the refusal is only logged.
        if (licenseStateHolder.hasState() && !licenseStateHolder.isEnabled() && !isUpdateInProgress()) {
            Logger.asType(Type.VERBOSE).set(ModulesUpdateStore.class).log("UMST: ");
            // The flag is raised before updateNow, so a start event from the scheduler finds it
            // already set, and a repeated request is refused.
            markUpdateStarted();
            try {
                getComponent(UpdateScheduler.class).updateNow(isBoot);
                // The started event fires only after updateNow has returned without throwing.
                getSettingsManager().fire(EventKeys.modulesUpdateStarted);
            } catch (Exception e) {
                // A failed start clears the flag so that a later request can try again.
                updateInProgress = false;
                Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class)
                        .set("Reason", "schedule failed")
                        .set("Feature set active", getFeature(LicenseState.class).isTrial())
                        .set("Update in progress", isUpdateInProgress())
                        .set("Error", e.toString())
                        .log("UMFA: ");
            }
        } else {
            Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class)
                    .set("Reason", "start failed")
                    .set("Feature set active", getFeature(LicenseState.class).isTrial())
                    .set("Update in progress", isUpdateInProgress())
                    .log("UMFA: ");
        }
    }

}
