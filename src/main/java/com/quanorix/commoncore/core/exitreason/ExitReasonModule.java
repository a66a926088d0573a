/*
 * Reports new process exit records once per initialization. onInit queues a task that reads the
 * platform records and keeps only those newer than a persisted timestamp. It logs each kept record
 * as a debug event and reports crash-type reasons to analytics. It then stores the first kept
 * record's timestamp, so the next run skips everything already logged. The persisted setting is
 * the only state shared between runs.
 */
package com.quanorix.commoncore.core.exitreason;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quanorix.commoncore.core.debug.AppRestartsDebugMonitor;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.R)
public class ExitReasonModule extends ModuleBase {

    /**
     * Keeps the input order and uses a strict comparison. With a stored time of 1000 and entries
     * 1200, 1000 and 900, only 1200 is kept, so a record equal to the stored time is never logged
     * twice.
     */
    @NonNull
    public final List<ApplicationExitInfo> filterNewApplicationExitInfo(@NonNull List<ApplicationExitInfo> applicationExitInfoList) {
        long lastApplicationExitInfoLoggedTime = getLastApplicationExitInfoLoggedTime();

        List<ApplicationExitInfo> result = new ArrayList<>();
        for (ApplicationExitInfo applicationExitInfo : applicationExitInfoList) {
            if (applicationExitInfo.getTimestamp() > lastApplicationExitInfoLoggedTime) {
                result.add(applicationExitInfo);
            }
        }
        return result;
    }

    /**
     * Reads the timestamp written by setLastApplicationExitInfoLoggedTime on an earlier run.
     */
    public final long getLastApplicationExitInfoLoggedTime() {
        return getProvider(SettingsProvider.class).get(SettingKey.LAST_APPLICATION_EXIT_REASON_LOGGED_TIME);
    }

    public final void logApplicationExitInfo(@NonNull ApplicationExitInfo applicationExitInfo) {
        // Every new record becomes a debug event, whatever its reason. Only the subset below also
        // goes to analytics.
        getProvider(DebugEventsProvider.class).logDebugEvent(AppRestartsDebugMonitor.class, "APP_EXIT_INFO", applicationExitInfo);

        final int reason = applicationExitInfo.getReason();
        //ANR, crash or native crash
        if (6 == reason ||
                4 == reason ||
                5 == reason) {
            // For reason 6 with importance 100, this builds the text "reason=6, importance=100".
            String description = "reason=" + applicationExitInfo.getReason() + ", importance=" + applicationExitInfo.getImportance();
            getProvider(AnalyticsProvider.class).trackException("APP_EXIT_INFO", description);
        }
    }

    @Override
    public void onInit() {
        // The work runs through TasksProvider as a queued task instead of inline, so onInit only
        // schedules the platform query and the settings update.
        QueueableTask.Operation operation = new QueueableTask.Operation<>();
        operation.setAction(this::performAppExitReasonsLogging);
        getProvider(TasksProvider.class).processTask(new QueueableTask(ExitReasonModule.class), operation);
    }

    public final void performAppExitReasonsLogging() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager nothing is logged and the stored time is left unchanged, so
        // the same records are considered again on the next init.
        if (activityManager != null) {
            ApplicationExitInfoApi applicationExitInfoApi = new ApplicationExitInfoApi(activityManager);
            List<ApplicationExitInfo> applicationExitInfoList = applicationExitInfoApi.getHistoricalProcessExitReasons();
            applicationExitInfoList = filterNewApplicationExitInfo(applicationExitInfoList);
            //Entries are expected newest first, so the first one has the highest timestamp
            for (ApplicationExitInfo applicationExitInfo : applicationExitInfoList) {
                logApplicationExitInfo(applicationExitInfo);
            }
            //Update the last persisted ApplicationExitInfo only if any were found new
            if (!applicationExitInfoList.isEmpty()) {
                // With new entries at timestamps 1200 and 1100, this stores 1200. That holds only
                // while the platform list puts the newest record first.
                setLastApplicationExitInfoLoggedTime(applicationExitInfoList.get(0).getTimestamp());
            }
        } else {
            Logger.warning(ExitReasonModule.class, "onInit: could not obtain ApplicationExitInfo because ActivityManager is null");
        }
    }

    public final void setLastApplicationExitInfoLoggedTime(long lastApplicationExitInfoLoggedTime) {
        // Persists the cutoff that filterNewApplicationExitInfo compares against on later runs.
        getProvider(SettingsProvider.class).set(SettingKey.LAST_APPLICATION_EXIT_REASON_LOGGED_TIME, lastApplicationExitInfoLoggedTime);
    }
}
