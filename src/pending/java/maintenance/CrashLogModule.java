/*
 * Manages the .txt logs in the injected log directory and reports them to analytics while a
 * remotely configured cutoff date has not passed. onInit stores that cutoff from remote config
 * into settings, reports the previous log if the app crashed during initialization, and registers
 * a callback that reports the newest log. Each periodic refresh dispatches a background task that
 * prunes old logs. Every lookup goes through listLogFiles, whose newest-first order makes index 0
 * the newest log and index 1 the one before it.
 */
package maintenance;

import app.time.TimeSource;

import app.base2.SettingsKeys;
import app.license.DateUtils2;
import app.modules4.CrashDumpPart;
import app.remoteconfig.RemoteConfigRepository;
import app.runtime.CallableTask;
import app.runtime.EventDispatcher;
import app.usb.FileUtils;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;

import callbacks.CallbackRegistry;

import featuremodules.BaseModule;

import report.AnalyticsManager;

import settings.SettingsBridge;

import ui.CrashLogKeys;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CrashLogModule extends BaseModule implements ViewModelFactoryDelegate {
    public CallbackRegistry.Callback dumpCallback = new CallbackRegistry.Callback() {
        @Override
        public void onCallback() {
            CrashLogModule.this.dumpLatestLog();
        }
    };

    @Override
    public void onInit() {
        super.onInit();

        getLogDirPath();

        // The flag is cleared only inside dumpPreviousCrash after a report, so if sending is not
        // allowed or no earlier log exists, it stays set and is checked again on the next start.
        if ((Boolean) ((SettingsBridge) create(SettingsBridge.class)).get(SettingsKeys.APP_CRASHED_DURING_INITIALIZATION)) {
            dumpPreviousCrash();
        }

        ((CallbackRegistry) getProvider().createWithExtras(CallbackRegistry.class)).register(this.dumpCallback);

        ((RemoteConfigRepository) getViewModel(RemoteConfigRepository.class)).observeString("Max_Date_For_Sending_Updater_Logs").B0(value -> storeMaxDate((String) value));
    }

    @Override
    public void onPeriodicRefresh() {
        scheduleCleanup();
    }

    public final void scheduleCleanup() {
        CallableTask task = new CallableTask("cleanup");
        CallableTask.Builder builder = new CallableTask.Builder();
        builder.withRunnable(this::deleteOldLogs);
        ((EventDispatcher) create(EventDispatcher.class)).dispatch(task, builder);
    }

    public final File getLatestLogFile() {
        List logFiles = listLogFiles();
        if (logFiles.size() > 0) {
            return (File) logFiles.get(0);
        }
        return null;
    }

    // Log files sorted newest first.
    public final List listLogFiles() {
        List logFiles = FileUtils.listFiles(getLogDirPath(), (file, name) -> name.endsWith(".txt"));
        Collections.sort(logFiles, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // Arguments are swapped so larger lastModified values sort first; for times 200
                // and 100 the file at 200 comes first.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            }
        });
        return logFiles;
    }

    public final String getLogDirPath() {
        return ((LogsDirectory2) getViewModel(LogsDirectory2.class)).getDirectory().getAbsolutePath();
    }

    public final File getPreviousLogFile() {
        List logFiles = listLogFiles();
        if (logFiles.size() > 1) {
            return (File) logFiles.get(1);
        }
        return null;
    }

    public final void dumpPreviousCrash() {
        if (isDumpPending()) {
            File previousLogFile = getPreviousLogFile();
            if (previousLogFile != null) {
                // The marker text is appended before reporting, so the reported file carries it.
                FileUtils.appendToFile(previousLogFile.getAbsolutePath(), "\n\nInitialization crashed");
                ((AnalyticsManager) getViewModel(AnalyticsManager.class)).reportApplicationDump(CrashDumpPart.NativeDumpType.NATIVE_MODULE_DUMP, previousLogFile);

                ((SettingsBridge) create(SettingsBridge.class)).remove(SettingsKeys.APP_CRASHED_DURING_INITIALIZATION);
            }
        }
    }

    public final boolean isDumpPending() {
        long maxDate = (Long) ((SettingsBridge) getProvider().create(SettingsBridge.class)).get(CrashLogKeys.MAX_DATE_FOR_SENDING_LOGS);
        // A stored value of 0 or less means no cutoff and sending is off; otherwise sending is
        // allowed only while now is before the cutoff.
        return maxDate > 0 && new Date().before(new Date(maxDate));
    }

    // Keeps the newest log and deletes the rest once there are more than five or they are over a week old.
    public final void deleteOldLogs() {
        // 604800000 ms is seven days (7 × 24 × 3600 × 1000).
        long weekAgoUptime = ((TimeSource) create(TimeSource.class)).getCurrentTimeMillis() - 604800000;
        List logFiles = listLogFiles();
        // Starting at index 1 always spares the newest log; indices 1 to 5 are deleted only when
        // older than a week, and index 6 onward is deleted regardless of age.
        for (int i = 1; i < logFiles.size(); i++) {
            File file = (File) logFiles.get(i);
            if (i > 5 || file.lastModified() < weekAgoUptime) {
                file.delete();
            }
        }
    }

    public final void dumpLatestLog() {
        if (isDumpPending()) {
            File latestLogFile = getLatestLogFile();
            if (latestLogFile != null) {
                ((AnalyticsManager) getViewModel(AnalyticsManager.class)).reportApplicationDump(CrashDumpPart.NativeDumpType.NATIVE_MODULE_DUMP, latestLogFile);
            }
        }
    }

    private void storeMaxDate(String value) {
        // A null or empty remote value removes the stored cutoff, which turns sending off through
        // isDumpPending.
        if (StringUtils.isNullOrEmpty(value)) {
            ((SettingsBridge) getProvider().create(SettingsBridge.class)).remove(CrashLogKeys.MAX_DATE_FOR_SENDING_LOGS);
        } else {
            // The parsed value is stored as milliseconds and later read back by isDumpPending as a
            // Date.
            long maxDate = DateUtils2.parseDate(value);
            ((SettingsBridge) getProvider().create(SettingsBridge.class)).putLong(CrashLogKeys.MAX_DATE_FOR_SENDING_LOGS, maxDate);
        }
    }
}
