/*
 * Reports native log files to the reporting module and prunes them. The .txt files under the
 * native logs path are listed newest first; index 0 is treated as the current session and index 1
 * as the previous one. Sending works only until a cutoff date that remote configuration sets or
 * clears. onInit registers an UpdaterAPI observer that sends the current log on an update error.
 * If the previous start crashed during initialization, onInit also sends the previous log with a
 * note appended. Periodic refresh deletes older logs.
 */
package com.quanorix.commoncore.core.module.modules.updater;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.RemoteConfigurationData;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.nativeapi.common.UpdaterAPI;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NativeErrorsLoggingModule extends ModuleBase implements IEnvironmentInjector {

    /**
     * Registered with UpdaterAPI in onInit so that an update error result sends the current
     * session log.
     */
    public UpdaterAPI.IUpdateErrorResultObserver m_iUpdateErrorResultObserver = this::sendCurrentSessionNativeLogs;

    public final void cleanupOldNativeLogs() {
        QueueableTask task = new QueueableTask("cleanup");

        QueueableTask.Operation operation = new QueueableTask.Operation();

        // keeps the current session log, drops logs older than a week or beyond the newest few
        operation.setAction(() -> {
            long now = getProvider(DateTimeProvider.class).getCurrentTime();
            // 604800000 ms is 7 days, so files last modified before now minus a week are removed.
            long task_time = now - 604800000L;

            List<File> files = getNativeLogFiles();

            // Starting at 1 leaves index 0, the newest file, untouched. With 8 files, indices 6
            // and 7 are always deleted, and 1 to 5 only when older than a week.
            for (int i = 1; i < files.size(); i++) {
                File file = files.get(i);

                if (i > 5 || file.lastModified() < task_time) {
                    file.delete();
                }
            }
        });

        getProvider(TasksProvider.class).processTask(task, operation);
    }

    public final File getCurrentSessionLogFile() {
        List<File> logFiles = getNativeLogFiles();
        // Null when no log file exists.
        if (logFiles.size() > 0) {
            return logFiles.get(0);
        }

        return null;
    }

    public final List<File> getNativeLogFiles() {
        List<File> files = FileUtils.listFiles(NativeInit.getLogsPath(), (dir, name) -> name.endsWith(".txt"));
        Collections.sort(files, (f1, f2) -> {
            // The long difference is reduced to its sign rather than cast to int, so large time
            // gaps cannot overflow into the wrong order; negative puts f1 first, giving newest
            // first.
            long diff = f2.lastModified() - f1.lastModified();

            if (diff < 0) {
                return -1;
            } else if (diff == 0) {
                return 0;
            } else {
                return 1;
            }
        });

        return files;
    }

    /**
     * Second-newest log, taken as the session before the current one; null when there are fewer
     * than two files.
     */
    public final File getPreviousSessionLogFile() {
        List<File> logFiles = getNativeLogFiles();
        if (logFiles.size() > 1) {
            return logFiles.get(1);
        }

        return null;
    }

    @Handler(declaredIn = EventCode.class, key = "REMOTE_CONFIGURATION_RELOADED")
    public void handleRemoteConfigurationReloaded(RemoteConfigurationData remoteConfigurationData) {
        // The remote value is a cutoff date: absent or empty clears the stored timestamp,
        // otherwise it is parsed as an XML date and stored.
        String data = remoteConfigurationData.getString("Max_Date_For_Sending_Updater_Logs");

        if (StringUtils.isNullOrEmpty(data)) {
            getEnvironment().getProvider(SettingsProvider.class).remove(AnalyticsSettingsKey.NATIVE_ERRORS_ENABLED_TIMESTAMP);
        } else {
            long timestamp = DateTimeHelper.parseXmlDate(data);

            getEnvironment().getProvider(SettingsProvider.class).set(AnalyticsSettingsKey.NATIVE_ERRORS_ENABLED_TIMESTAMP, timestamp);
        }
    }

    public final boolean isLoggingEnabledEnabled() {
        long enabledTimestamp = getEnvironment().getProvider(SettingsProvider.class)
                .get(AnalyticsSettingsKey.NATIVE_ERRORS_ENABLED_TIMESTAMP);

        // Enabled only while the current time is before a positive stored cutoff; a cutoff set to
        // tomorrow enables sending until then.
        return enabledTimestamp > 0 && new Date().before(new Date(enabledTimestamp));
    }

    @Override
    public void onInit() {
        super.onInit();

        SettingsProvider settingsProvider = getProvider(SettingsProvider.class);

        // A crash flag from the last start sends the previous session log before the error
        // observer is registered.
        if (settingsProvider.get(SettingKey.APP_CRASHED_DURING_INITIALIZATION)) {
            handleLastInitializationErrorLog();
        }

        getEnvironment().getComponent(UpdaterAPI.class).setUpdateErrorResultObserverListener(m_iUpdateErrorResultObserver);
    }

    @Override
    public void onPeriodicRefresh() {
        cleanupOldNativeLogs();
    }

    /**
     * Does nothing when logging is disabled or no log file exists.
     */
    public final void sendCurrentSessionNativeLogs() {
        if (isLoggingEnabledEnabled()) {
            File currentLog = getCurrentSessionLogFile();

            if (currentLog != null) {
                getEnvironment().getComponent(ReportingServiceModule.class).trackApplicationDump(CharonFile.ApplicationDumpType.NATIVE_MODULE_DUMP, currentLog);
            }
        }
    }

    public final void handleLastInitializationErrorLog() {
        if (isLoggingEnabledEnabled()) {
            File previousLog = getPreviousSessionLogFile();

            if (previousLog != null) {
                // The note is appended to the file itself before sending, so it becomes part of
                // the report.
                FileUtils.appendDataToFile(previousLog.getAbsolutePath(), "\n\nInitialization crashed");
                getEnvironment().getComponent(ReportingServiceModule.class).trackApplicationDump(CharonFile.ApplicationDumpType.NATIVE_MODULE_DUMP, previousLog);

                // The flag is cleared only after the log was sent; if logging is off or there is
                // no previous log, it stays set and is handled again on the next init.
                getProvider(SettingsProvider.class).remove(SettingKey.APP_CRASHED_DURING_INITIALIZATION);
            }
        }
    }

}
