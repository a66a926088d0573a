/*
 * Manages native crash log files in one directory: writeCrashLog stores a NativeError stack trace
 * as a timestamped file, and getCrashLogFiles lists the directory with the highest name first. The
 * clean methods prune that list by count, by library revision or entirely. getNewestCrashLogs
 * reads the first entries of the sorted list, and reportNewestCrashLogs sends their text to the
 * logger. The directory is a static field set by the constructor, so each new instance changes it
 * for every instance.
 */
package com.quanorix.ems2.nativeapi.crashreporting;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.ems2.nativeapi.androidapi.LibraryLoader;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.Ints;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;

public class CrashLogs {
    public static String m_nativeCrashLogDir;

    public CrashLogs(String nativeCrashLogDir) {
        m_nativeCrashLogDir = nativeCrashLogDir;
    }

    public void cleanCrashLogs() {
        FileUtils.removeDirTree(getCrashLogDir(), true);
    }

    public void cleanCrashLogsForOldVersions() {
        File[] crashLogFiles = getCrashLogFiles();

        if (crashLogFiles != null) {
            // The revision comes from the bundled asset file. With revision 42 the pattern is
            // "-42_", and if the asset can't be read the revision falls back to 0, giving "-0_".
            final String libVersion = StringUtils.format(false, "-%s_", getExpectedLibRevision());

            for (File crashLogFile : crashLogFiles) {
                if (!crashLogFile.getName().contains(libVersion)) {
                    crashLogFile.delete();
                }
            }
        }
    }

    public void cleanOldCrashLogs() {
        File[] crashLogFiles = getCrashLogFiles();

        if (crashLogFiles != null) {
            // Ignore 5 most recent log files
            if (crashLogFiles.length > 5) {
                // Relies on the descending sort in getCrashLogFiles, so indexes 5 and up are the
                // files past the five highest names. With 8 files, indexes 5, 6 and 7 are deleted.
                for (int i = 5; i < crashLogFiles.length; i++) {
                    crashLogFiles[i].delete();
                }
            }
        }
    }

    public String[] getNewestCrashLogs(int newestCount) {
        // Slots beyond the number of files on disk stay null, so asking for 3 with one file
        // returns the one text followed by two nulls.
        String[] crashLogs = new String[newestCount];
        File[] crashLogFiles = getCrashLogFiles();

        if (crashLogFiles != null) {
            for (int i = 0; i < newestCount; i++) {
                if (crashLogFiles.length > i) {
                    crashLogs[i] = IOUtils.readFile(crashLogFiles[i]);
                }
            }
        }

        return crashLogs;
    }

    public void reportNewestCrashLogs(int newestCount) {
        String[] logs = getNewestCrashLogs(newestCount);

        // Walks backwards so the oldest of the selected logs is logged first and the newest last.
        // Null or empty slots are skipped.
        for (int i = logs.length - 1; i >= 0; i--) {
            String log = logs[i];
            if (!StringUtils.isNullOrEmpty(log)) {
                Logger.log(Type.NATIVE_ERROR, NativeCrashHandler.class, log);
            }
        }
    }

    public void writeCrashLog(NativeError e) {
        try {
            File dir = new File(getCrashLogDir());
            // The directory is created first because FileWriter throws an IOException when the
            // parent directory is missing.
            dir.mkdirs();

            PrintWriter printWriter = new PrintWriter(new FileWriter(generateCrashLogFileName()));
            e.printStackTrace(printWriter);

            printWriter.write("\n");
            printWriter.close();
        } catch (IOException ex) {
            Logger.log(Type.NATIVE_ERROR, NativeCrashHandler.class, "writeCrashLog() can't create crash log file");
        }
    }

    public final String generateCrashLogFileName() {
        // The millisecond timestamp in the name is what lets the name sort in getCrashLogFiles
        // order the files by time.
        return getCrashLogDir() +
                "nativecrash" +
                System.currentTimeMillis() +
                ".log";
    }

    public final String getCrashLogDir() {
        return m_nativeCrashLogDir;
    }

    public final File[] getCrashLogFiles() {
        File dir = new File(getCrashLogDir());
        // listFiles returns null when the directory is missing or can't be listed, which is why
        // every caller checks for null.
        File[] res = dir.listFiles();

        if (res != null && res.length > 0) {
            Arrays.sort(res, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    // The reversed comparison gives descending name order, e.g.
                    // nativecrash2000.log before nativecrash1000.log.
                    return rhs.getName().compareTo(lhs.getName());
                }
            });
        }

        return res;
    }

    public final int getExpectedLibRevision() {
        int revisionNum = 0;

        try {
            String expectedLibVersion = IOUtils.readStream(CoreResourceUtils.openAssetFile(NativeInit.getLibVersionFileName()));

            if (expectedLibVersion != null) {
                // Whitespace is stripped before parsing so a trailing newline in the asset file
                // does not spoil the number.
                expectedLibVersion = StringUtils.removeWhiteChars(expectedLibVersion);
                revisionNum = Ints.fromString(expectedLibVersion, 0);
            }
        } catch (Exception ex) {
            // Any failure to open or read the asset is logged and leaves the revision at 0.
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "readAssetLibRevision() can't find lib version asset file ", ex);
        }

        return revisionNum;
    }
}
