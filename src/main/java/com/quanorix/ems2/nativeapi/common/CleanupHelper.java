/*
 * Removes app-owned files at three moments: after a crash, at startup and on uninstall. Directory
 * paths are worked out from the Context, with a /data/data fallback when getFilesDir returns null.
 * Every path helper returns a string ending in a separator. Each cleanup lists only the direct
 * children of a folder and hands them to removeAllFiles, which tolerates the null that listFiles
 * returns for a missing folder.
 */
package com.quanorix.ems2.nativeapi.common;

import android.content.Context;

import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.FilenameFilter;

public class CleanupHelper {
    /**
     * Derives a sibling of the files dir by replacing its last segment with component, e.g.
     * /data/user/0/pkg/files becomes /data/user/0/pkg/databases/. If getFilesDir() returns null it
     * falls back to /data/data/<package>/<component>/. The result always ends with a separator.
     */
    public static String getApplicationDir(Context context, String component) {
        File files = context.getFilesDir();
        return files == null ?
                StringUtils.format("/data/data/%s/%s/", context.getPackageName(), component) :
                files.getAbsoluteFile().getParent() + File.separator + component + File.separator;
    }

    /**
     * Uses the same null fallback as getApplicationDir, giving /data/data/<package>/files/. The
     * trailing separator lets callers append a name directly.
     */
    public static String getApplicationFilesDir(Context context) {
        File files = context.getFilesDir();
        return files == null ?
                StringUtils.format("/data/data/%s/files/", context.getPackageName()) :
                files.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes only the top-level entries of the files directory that match the filter below. These
     * are names like em007_64.dat, any name starting with update or cl, and any name ending in
     * .lock; everything else is kept.
     */
    public static void performAfterCrashCleanup(Context context) {
        File applicationFilesDir = new File(CleanupHelper.getApplicationFilesDir(context));
        File[] filesToRemove = applicationFilesDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return isEsetModule(filename) || isRuntimeData(filename) || isLockFile(filename);
            }

            public final boolean isEsetModule(String fileName) {
                return fileName.startsWith("em") && fileName.endsWith(".dat");
            }

            public final boolean isRuntimeData(String fileName) {
                return fileName.startsWith("update") || fileName.startsWith("cl");
            }

            public final boolean isLockFile(String fileName) {
                return fileName.endsWith(".lock");
            }
        });
        removeAllFiles(filesToRemove);
    }

    /**
     * applicationFolder is concatenated without a separator, so it must already end with one, as
     * the strings from getApplicationFilesDir do. Only the files directly inside tmp_android are
     * removed, not the folder itself.
     */
    public static void performStartupCleanup(String applicationFolder) {
        final String UPDATE_DIRECTORY = "tmp_android";

        File tmpDir = new File(applicationFolder + UPDATE_DIRECTORY);
        File[] tmpFiles = tmpDir.listFiles();
        removeAllFiles(tmpFiles);
    }

    /**
     * Clears the direct contents of the files, databases and shared_prefs folders and leaves the
     * folders themselves in place.
     */
    public static void performUninstallCleanup(Context context) {
        removeAllFiles(new File(CleanupHelper.getApplicationFilesDir(context)).listFiles());
        removeAllFiles(new File(CleanupHelper.getApplicationDir(context, "databases")).listFiles());
        removeAllFiles(new File(CleanupHelper.getApplicationDir(context, "shared_prefs")).listFiles());
    }

    public static void removeAllFiles(File[] filesToRemove) {
        if (filesToRemove != null) {
            for (final File file : filesToRemove) {
                FileUtils.removeFile(file);
            }
        }
    }
}
