/*
 * Records native crashes under the app's files directory and acts on that record at the next
 * start. initialize builds the lock file, crash log and dump handlers from one directory, then
 * checks a lock file left by an earlier crash. If one is found, the newest log is reported once,
 * repeated recent crashes trigger the after-crash cleanup, and the file is deleted once it has
 * been cleaned up after or has expired. makeCrashReport writes to the same lock file and log
 * handler, so it only has an effect after initialize.
 */
package com.quanorix.ems2.nativeapi.crashreporting;


import android.annotation.SuppressLint;


import com.quanorix.core.annotation.api.qualifier.FilesDirectory;
import com.quanorix.framework.proguard.NotObfuscable;

import crashlog.CrashDumpsHandler;
import crashlog.CrashLockFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.quanorix.ems2.nativeapi.common.CleanupHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;


@NotObfuscable
public class NativeCrashHandler {
    private static final int CRASH_COUNT_BEFORE_CLEANING_MODULES = 2;
    private static final long CRASH_EXPIRATION_PERIOD = 60000;
    private static final int FLAG_REPORTED_TO_GA = 1;
    public static final String NATIVE_CRASH_DUMP_DIRECTORY = "dump";
    private static final String NATIVE_CRASH_LOCK_FILE_NAME = "nativecrash.lock";
    public static final String NATIVE_CRASH_LOGS_DIR = "nativecrash";
    @SuppressLint("SdCardPath")
    private static final String SDCARD_DEBUG_DUMPS_PATH = "/sdcard/logs/dumps/";
    private static CrashDumpsHandler m_crashDumpsHandler = null;
    private static CrashLockFile m_crashLockFile = null;
    private static CrashLogs m_crashLogsHandler = null;
    private static File m_filesDirectory = null;

    public static void initialize(@FilesDirectory File file) {
        m_filesDirectory = file;
        m_crashLockFile = new CrashLockFile(new File(file, NATIVE_CRASH_LOCK_FILE_NAME).getAbsolutePath(), CRASH_EXPIRATION_PERIOD);
        m_crashLogsHandler = new CrashLogs(new File(file, NATIVE_CRASH_LOGS_DIR).getAbsolutePath() + "/");
        m_crashDumpsHandler = new CrashDumpsHandler(new File(file, NATIVE_CRASH_DUMP_DIRECTORY).getAbsolutePath() + "/");
        // This runs after all three handlers exist, because processLastCrash reads both the lock
        // file and the logs handler. Old logs are trimmed only after the newest one has had its
        // chance to be reported.
        processLastCrash(file.getPath());
        m_crashLogsHandler.cleanOldCrashLogs();
    }

    private static void makeCrashReport(String message, int i) {
        // initialize sets the lock file and the logs handler together, so checking one covers
        // both. Before initialize, the crash is only logged.
        if (m_crashLockFile != null) {
            NativeError crash = new NativeError(message);
            crash.fillInStackTrace();
            m_crashLockFile.registerCrash();
            m_crashLogsHandler.writeCrashLog(crash);
            return;
        }
        Logger.log(Type.NATIVE_ERROR, NativeCrashHandler.class, "makeCrashReport() not initialized ", message);
    }

    private static void processLastCrash(String str) {
        if (m_crashLockFile.exists()) {
            // The flag is set on the lock file before the newest log is reported, so a lock file
            // that already carries it is not reported again.
            if (!m_crashLockFile.hasFlag(FLAG_REPORTED_TO_GA)) {
                m_crashLockFile.setFlag(FLAG_REPORTED_TO_GA);
                m_crashLogsHandler.reportNewestCrashLogs(1);
            }
            // Example: a count of 2 on an unexpired lock file clears modules and then deletes the
            // file. A count of 1 on an unexpired file runs no cleanup and keeps the file for the
            // next start.
            if (shouldPerformAfterCrashCleanup()) {
                CleanupHelper.performAfterCrashCleanup(ApplicationComponents.getApplicationContext());
            }
            if (shouldPerformAfterCrashCleanup() || m_crashLockFile.isExpired()) {
                m_crashLockFile.delete();
            }
        }
    }

    private static boolean shouldPerformAfterCrashCleanup() {
        return m_crashLockFile.getCrashCount() >= CRASH_COUNT_BEFORE_CLEANING_MODULES && !m_crashLockFile.isExpired();
    }

    /**
     * The crash logs in the files directory, also before initialize has run.
     */
    public static CrashLogs getCrashLogs() {
        return m_crashLogsHandler != null ? m_crashLogsHandler
                : new CrashLogs(new File(ApplicationComponents.getApplicationContext().getFilesDir(), NATIVE_CRASH_LOGS_DIR).getAbsolutePath() + "/");
    }

    public static void cleanCrashLogs() {
        getCrashLogs().cleanCrashLogs();
    }

    public static void cleanCrashLogsForOldVersions() {
        getCrashLogs().cleanCrashLogsForOldVersions();
    }

    /**
     * Paths of the native crash dumps kept in the files directory.
     */
    public static List<String> getCrashMemoryDumps() {
        List<String> dumps = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, and this yields an
        // empty list. Entries are taken one level deep, in the order the file system returns them.
        File[] files = new File(ApplicationComponents.getApplicationContext().getFilesDir(), NATIVE_CRASH_DUMP_DIRECTORY).listFiles();
        if (files != null) {
            for (File file : files) {
                dumps.add(file.getAbsolutePath());
            }
        }
        return dumps;
    }
}
