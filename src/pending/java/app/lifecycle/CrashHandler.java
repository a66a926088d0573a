/*
 * Installs a process-wide uncaught exception handler and manages crash reports under a javacrash
 * folder in the app files directory. On each uncaught error the handler logs executable memory
 * mappings to Crashlytics, writes a text report unless a DeadObjectException is in the cause
 * chain, and then forwards to the handler that was the default before install. install must run
 * first, since the other methods read the static appContext and failureLock. scheduleRestart shuts
 * down at most once on a new thread: it releases the lock, stops the core service, goes home,
 * waits and exits.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.DeadObjectException;

import com.quanorix.next.feature.coreservice.CoreService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.quanorix.utilities.StringUtils;
import app.usb.ThreadUtils;

import vs.FailureLock;

public abstract class CrashHandler {
    /**
     * Set by install; the folder, version, service and home helpers all read it.
     */
    public static Context appContext;
    /**
     * Created by install over a file in the crash folder with 60000L and reset there when stale;
     * shutdown releases it.
     */
    public static FailureLock failureLock;
    /**
     * Lets scheduleRestart start its shutdown thread only on the first call.
     */
    public static boolean restarting;
    public static final Pattern WHITESPACE = Pattern.compile("\\s+");

    // Keeps only the 10 newest crash files.
    public static void pruneOldCrashFiles() {
        // Every file in the folder counts, and paths sort lexically; crash_ names sort before
        // failureLockFile and by timestamp, so with 13 crash files the 3 oldest are deleted.
        // Errors are ignored.
        try {
            List files = listCrashFiles();
            if (files.size() > 10) {
                Collections.sort(files);
                for (int i = 0; i < files.size() - 10; i++) {
                    new File((String) files.get(i)).delete();
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Fields are joined by ";;;": message, app version, stack trace, crash flag, then extras as
     * key;,;value,,, pairs. For message "x" and one extra a=1 the end is ";;;true;;;a;,;1,,,".
     * Extra keys must be Strings or the cast throws.
     */
    public static String buildReport(String errorText, Map extra, Throwable th, boolean isCrash) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        StringBuilder sb = new StringBuilder();
        if (extra != null) {
            for (Map.Entry entry : (Set<Map.Entry>) extra.entrySet()) {
                sb.append((String) entry.getKey());
                sb.append(";,;");
                sb.append(entry.getValue());
                sb.append(",,,");
            }
        }
        return errorText + ";;;" + getAppVersion() + ";;;" + stringWriter.toString() + ";;;" + isCrash + ";;;" + sb.toString();
    }

    public static String getAppVersion() {
        try {
            // Any failure, such as a missing package entry or a null context, gives "N/A".
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Throwable th) {
            return "N/A";
        }
    }

    public static String getCrashDir() {
        File fileDir = appContext.getFilesDir();
        // When getFilesDir gives null, a path is built from the package name; the folder is
        // created if missing, and the mkdirs result is not checked.
        if (fileDir == null) {
            fileDir = new File(StringUtils.format("/data/data/%s/files/", appContext.getPackageName()));
        }
        File crashDir = new File(fileDir.getPath(), "javacrash");
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        return crashDir.getAbsolutePath();
    }

    public static List listCrashFiles() {
        // A LinkedList is returned even on error, possibly empty, so pruning can sort it.
        List files = new LinkedList();
        try {
            String path = getCrashDir();
            String[] fileNames = new File(path).list();
            if (fileNames != null) {
                for (String name : fileNames) {
                    files.add(new File(path, name).getAbsolutePath());
                }
            }
        } catch (Throwable th) {
        }
        return files;
    }

    /**
     * Captured when the class is initialized, which happens before install replaces the default,
     * so the new handler can forward to the previous one.
     */
    public static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static void install(Context context) {
        appContext = context;
        failureLock = new FailureLock(new File(getCrashDir(), "failureLockFile").getAbsolutePath(), 60000L);
        if (failureLock.isStale()) {
            failureLock.reset();
        }
        // Logging and reporting come first because forwarding to the previous handler may end the
        // process.
        Thread.setDefaultUncaughtExceptionHandler((thread, th) -> {
            CrashHandler.logLoadedLibraries();
            if (!CrashHandler.hasDeadObjectCause(th)) {
                CrashHandler.reportCrash(th.getMessage(), null, th, true);
            }
            CrashHandler.defaultHandler.uncaughtException(thread, th);
        });
        pruneOldCrashFiles();
    }

    public static boolean hasDeadObjectCause(Throwable th) {
        // Walks the whole cause chain, so a DeadObjectException wrapped at any depth is found.
        for (Throwable error = th; error != null; error = error.getCause()) {
            if (error instanceof DeadObjectException) {
                return true;
            }
        }
        return false;
    }

    public static void scheduleRestart() {
        if (!restarting) {
            restarting = true;
            new Thread(() -> CrashHandler.shutdown()).start();
        }
    }

    public static void reportCrash(String message, Map extraData, Throwable th, boolean isCrash) {
        // Swallows every failure so that reporting cannot throw inside the uncaught exception
        // handler.
        try {
            String path = getCrashDir();
            String report = buildReport(message, extraData, th, isCrash);
            writeReport(path, report);
        } catch (Throwable th2) {
        }
    }

    // Logs the executable mappings of this process to Crashlytics.
    public static void logLoadedLibraries() {
        FirebaseCrashlytics.getInstance().log("Loaded native libraries:");
        // Each maps line holds address, permissions, offset, device, inode and an optional path,
        // separated by whitespace.
        String mapFilePath = "/proc/" + android.os.Process.myPid() + "/maps";

        try (BufferedReader r = new BufferedReader(new FileReader(mapFilePath))) {
            String line;
            while ((line = r.readLine()) != null) {
                String[] segments = WHITESPACE.split(line);
                if (segments.length < 3) continue;
                String address = segments[0];
                String permissions = segments[1];
                // For a mapping with no path the last field is the inode, which is then logged as
                // the name.
                String path = segments[segments.length - 1];
                if (permissions.contains("x")) {
                    // 47 is the character '/', so only the file name is kept:
                    // "/system/lib64/libc.so" logs as "libc.so".
                    int idx = path.lastIndexOf(47);
                    FirebaseCrashlytics.getInstance().log(address + " " + path.substring(idx + 1));
                }
            }
        } catch (IOException err) {
            FirebaseCrashlytics.getInstance().log("Error getting loaded libraries:" + err);
        }
    }

    public static void goHome() {
        try {
            Intent i = new Intent("android.intent.action.MAIN");
            i.addCategory("android.intent.category.HOME");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a non-activity context.
            i.setFlags(268435456);
            appContext.startActivity(i);
        } catch (Throwable th) {
        }
    }

    public static void shutdown() {
        FailureLock lock = failureLock;
        // Cleanup happens only after install has set both statics; the process exits either way.
        if (lock != null && appContext != null) {
            lock.release();
            stopCoreService();
            goHome();
            // Waits 4000 ms after the stop and home requests, then exits.
            ThreadUtils.sleepQuietly(4000L);
        }
        System.exit(0);
    }

    public static boolean deleteFile(String fileName) {
        // A null or empty name gives false without touching the file system.
        if (!StringUtils.isNullOrEmpty(fileName)) {
            return new File(fileName).delete();
        }
        return false;
    }

    public static void stopCoreService() {
        try {
            appContext.stopService(new Intent(appContext, CoreService.class));
        } catch (Throwable th) {
        }
    }

    public static void writeReport(String path, String report) {
        try {
            // Named by the current time in milliseconds, which is what the pruning sort orders by.
            File r = new File(path, "crash_" + System.currentTimeMillis());
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(r))) {
                writer.write(report);
                writer.flush();
            }
        } catch (Throwable th) {
        }
    }
}
