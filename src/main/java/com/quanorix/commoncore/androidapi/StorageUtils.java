/*
 * Static helpers for two jobs. The first computes free and total space from StatFs, choosing the
 * long getters on newer Android versions and the int getters otherwise. The second decides whether
 * file paths lie on external storage by prefix-matching them against drive paths supplied by the
 * environment's Storage component. Size queries return -1 on any failure, and the location checks
 * return false when no drives are known.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class StorageUtils {

    /**
     * Returns false when either path is null or empty, or when the free size is unknown (-1) or
     * zero. For example, with a 5,000,000-byte file and 4,000,000 free bytes, it returns true. A
     * missing file has length 0, so it never exceeds.
     */
    public static boolean exceedsStorageCapacity(String filePath, String storagePath) {
        boolean exceeds = false;

        if (!StringUtils.isNullOrEmpty(filePath) && !StringUtils.isNullOrEmpty(storagePath)) {
            try {
                long freeSize = getStorageFreeSize(storagePath);

                if (freeSize > 0L && new File(filePath).length() > freeSize) {
                    exceeds = true;
                }
            } catch (Exception ex) {
                Logger.error(StorageUtils.class, "exceedsStorageCapacity() ex:", ex);
            }
        }

        return exceeds;
    }

    public static long getAvailableBlocksLong(StatFs statFs) {
        // The long getters are called only when Tools.isEqualOrNewerAndroidVersion accepts
        // JELLY_BEAN_MR2. Otherwise the int getter's value is widened to long. The same branch is
        // used for block count and block size.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            return getAvailableBlocksLong18(statFs);
        }

        return statFs.getAvailableBlocks();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getAvailableBlocksLong18(StatFs statFs) {
        return statFs.getAvailableBlocksLong();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getBlockCountApi18(StatFs statFs) {
        return statFs.getBlockCountLong();
    }

    public static long getBlockCountLong(StatFs statFs) {
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            return getBlockCountApi18(statFs);
        }

        return statFs.getBlockCount();
    }

    public static long getBlockSizeLong(StatFs statFs) {
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            return getBlockSizeLong18(statFs);
        }

        return statFs.getBlockSize();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getBlockSizeLong18(StatFs statFs) {
        return statFs.getBlockSizeLong();
    }

    public static long getFreeInternalStorageSize() {
        return getStorageFreeSize(Environment.getDataDirectory().getAbsolutePath());
    }

    public static long getStorageFreeSize(String path) {
        try {
            StatFs statPath = new StatFs(path);

            // Free bytes are available blocks times block size, both as longs. For example, 1,000
            // blocks × 4,096 bytes gives 4,096,000. Any exception, such as StatFs rejecting the
            // path, gives -1.
            return getAvailableBlocksLong(statPath) * getBlockSizeLong(statPath);
        } catch (Exception ex) {
            Logger.error(StorageUtils.class, "getStorageFreeSize() ex:", ex);

            return -1L;
        }
    }

    public static long getStorageTotalSize(String path) {
        try {
            StatFs statPath = new StatFs(path);

            // Total bytes are block count times block size, with -1 on any failure.
            return getBlockCountLong(statPath) * getBlockSizeLong(statPath);
        } catch (Exception ex) {
            Logger.error(StorageUtils.class, "getStorageTotalSize() ex:", ex);

            return -1L;
        }
    }

    public static long getTotalInternalStorageSize() {
        return getStorageTotalSize(Environment.getDataDirectory().getAbsolutePath());
    }

    /**
     * @param filePaths absolute file paths to verify
     */
    public static boolean isAnyFileLocatedOnExternalMedia(IEnvironment env, List<String> filePaths) {
        List<String> allStorageDrives = env.getComponent(Storage.class).getExternalStorageDrives();

        if (!allStorageDrives.isEmpty()) {
            // Plain string prefix tests are used, and the first file found under any drive returns
            // true at once.
            for (String filePath : filePaths) {
                for (String storageDrivePath : allStorageDrives) {
                    if (filePath.startsWith(storageDrivePath)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * @param filePaths absolute file paths to verify
     */
    public static boolean isAnyFileLocatedOnExternalSdCard(IEnvironment env, List<String> filePaths) {
        String sdcardStoragePath = env.getComponent(Storage.class).getSdCardStorageDrive();

        if (!StringUtils.isNullOrEmpty(sdcardStoragePath)) {
            for (String filePath : filePaths) {
                if (filePath.startsWith(sdcardStoragePath)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @param absoluteFilePath file path to verify
     */
    public static boolean isFileLocatedOnExternalMedia(IEnvironment env, String absoluteFilePath) {
        return isAnyFileLocatedOnExternalMedia(env, Collections.singletonList(absoluteFilePath));
    }

    /**
     * @param absoluteFilePath file path to verify
     */
    public static boolean isFileLocatedOnExternalSdCard(IEnvironment env, String absoluteFilePath) {
        // The single path is wrapped in a list and checked the same way as
        // isAnyFileLocatedOnExternalSdCard.
        return isAnyFileLocatedOnExternalSdCard(env, new LinkedList<>(Arrays.asList(absoluteFilePath)));
    }

}
