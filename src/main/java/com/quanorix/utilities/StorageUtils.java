/*
 * Resolves absolute paths for the app's internal and external files directories. Each method asks
 * the Context first and builds a conventional path from the package name when that call throws or
 * yields nothing.
 */
package com.quanorix.utilities;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quanorix.logger.Logger;

import java.io.File;

public class StorageUtils {

    @SuppressLint("SdCardPath")
    public static String getApplicationFilesDir(Context context) {
        String filesDir = null;
        try {
            File dir = context.getFilesDir();
            if (dir != null) {
                filesDir = dir.getAbsolutePath();
            }
        } catch (Throwable e) {
            Logger.error(StorageUtils.class, "getApplicationFilesDir() exception: ", e);
        }

        // Blank counts as missing here, because the String overload trims. For package p the
        // fallback is /data/data/p/files.
        if (StringUtils.isNullOrEmpty(filesDir)) {
            filesDir = StringUtils.format("/data/data/%s/files", context.getPackageName());
        }

        return filesDir;
    }

    public static String getExternalFilesDirectory(Context context, String type) {
        String filesDir = "";

        try {
            File dir = context.getExternalFilesDir(type);
            if (dir != null) {
                filesDir = dir.getAbsolutePath();
            }
        } catch (Throwable e) {
            Logger.error(StorageUtils.class, "getExternalFilesDirectory() ex: ", e);
        }

        // Reached when getExternalFilesDir returned null or threw. With type Pictures the fallback
        // is /sdcard/Android/data/p/files/Pictures, and a null type leaves off the last segment.
        if (StringUtils.isNullOrEmpty(filesDir)) {
            try {
                // Fallback to the conventional external storage path
                filesDir = StringUtils.format("/sdcard/Android/data/%s/files", context.getPackageName());

                if (type != null) {
                    filesDir += File.separator + type;
                }
            } catch (Throwable e) {
                Logger.error(StorageUtils.class, "getExternalFilesDirectory() ex: ", e);
            }
        }

        return filesDir;
    }
}
