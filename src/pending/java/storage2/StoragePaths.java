/*
 * Resolves app storage directories as path strings on Android. Each resolver asks the Context or
 * Environment for the directory, and logs and swallows any Throwable. Where a fallback exists, a
 * null or empty result is replaced by a conventional path built from the package name. Static
 * methods take a Context and a PathMode; the instance methods use the stored context in ABSOLUTE
 * mode. The two external-root lookups have no fallback and can return null.
 */
package storage2;

import android.content.Context;
import android.os.Environment;

import com.quanorix.framework.android.IAndroidApi;

import java.io.File;

import app.usb.FileUtils;
import com.quanorix.utilities.StringUtils;

import logging.LogManager;

public class StoragePaths implements IAndroidApi {

    /**
     * CANONICAL resolves symbolic links and "." or ".." segments through the file system and may
     * throw IOException; ABSOLUTE only prefixes the path.
     */
    public enum PathMode {
        ABSOLUTE,
        CANONICAL;
        //form in which a directory path is returned

        public static PathMode[] getAll() {
            return new PathMode[]{ABSOLUTE, CANONICAL};
        }
    }

    public final Context context;

    public StoragePaths(Context context) {
        this.context = context;
    }

    /**
     * The mode is compared with ==, so a null pathMode is treated as ABSOLUTE. A getCanonicalPath
     * failure is caught and falls back as well. For example, with package com.example.app and a
     * null files dir, the result is /data/data/com.example.app/files.
     */
    public static String getFilesPath(Context context, PathMode pathMode) {
        String result = null;
        //gets /data/data/[package]/files path for android device file system
        try {
            File fileDir = context.getFilesDir();
            if (fileDir != null) {
                if (pathMode == PathMode.CANONICAL) {
                    result = fileDir.getCanonicalPath();
                } else {
                    result = fileDir.getAbsolutePath();
                }
            }
        } catch (Throwable e) {
            LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("474cbc9dcd65c602fb382c914ba0341885a5d1ffc6451b1c7e1c24d19cc92016");
        }
        if (StringUtils.isNullOrEmpty(result)) {
            //falls back to the default path built from the package name
            result = StringUtils.format("/data/data/%s/files", context.getPackageName());
        }
        return result;
    }

    /**
     * Returns null when the call throws; otherwise the result is whatever getCanonicalPathSafe
     * returns.
     */
    public static String getExternalStorageRoot() {
        String result = null;
        //noinspection deprecation
        try {
            result = FileUtils.getCanonicalPathSafe(Environment.getExternalStorageDirectory());
        } catch (Throwable e) {
            LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("174fbcb8cf7766be9e693beb9a49a41e193f1d7cfbdbf324080c3a917eb2f0b5");
        }
        return result;
    }

    /**
     * Only the mounted and read-only mounted states reach getExternalStorageRoot; every other
     * state, and any exception, yields null.
     */
    public static String getMountedExternalRoot() {
        try {
            final String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                // Mounted read-write or at least for reading
                return getExternalStorageRoot();
            }
        } catch (Throwable e) {
            LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("283f03cda07a96e457c083164d87dc53713cc4ccf241e337e8404fc9566c5702");
        }
        return null;
    }

    /**
     * The result starts out empty, so a null directory and an empty path both reach the fallback.
     * pathMode.equals throws NullPointerException on a null mode, which is caught and also falls
     * back. For example, dirType "logs" for package p gives /sdcard/Android/data/p/files/logs, and
     * a null dirType adds no suffix.
     */
    public static String getExternalFilesPath(Context context, String dirType, PathMode pathMode) {
        String result = "";
        //gets /sdCard/Android/data/[package]/files[/[dirType]] path for android device file system
        try {
            File extFileDir = context.getExternalFilesDir(dirType);
            if (extFileDir != null) {
                if (pathMode.equals(PathMode.CANONICAL)) {
                    result = extFileDir.getCanonicalPath();
                } else {
                    result = extFileDir.getAbsolutePath();
                }
            }
        } catch (Throwable e) {
            LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("b752af8557bafb60f0904357c2f3c5aea7e31491b04e18c44b1b695c3facf9ee");
        }
        if (StringUtils.isNullOrEmpty(result)) {
            try {
                result = StringUtils.format("/sdcard/Android/data/%s/files", context.getPackageName());
                if (dirType != null) {
                    result += File.separator + dirType;
                }
            } catch (Throwable e) {
                LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("b752af8557bafb60f0904357c2f3c5aea7e31491b04e18c44b1b695c3facf9ee");
            }
        }
        return result;
    }

    /**
     * True when the platform returns a directory for the default external files type; this call is
     * not wrapped, so any exception reaches the caller.
     */
    public boolean hasExternalFilesDir() {
        return context.getExternalFilesDir(null) != null;
    }

    /**
     * Context.getDataDir exists only from API 24; on older platforms the resulting error is caught
     * as a Throwable and the package-name fallback is used.
     */
    public String getDataDirPath() {
        String result = null;
        //gets /data/data/[package] path for android device file system
        try {
            File dataDir = context.getDataDir();
            if (dataDir != null) {
                result = dataDir.getAbsolutePath();
            }
        } catch (Throwable e) {
            LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("31b1b6e70410d58e1eb04ca0c5b0dd89428eec87135eb9aeb5f213275d630f7b");
        }
        if (StringUtils.isNullOrEmpty(result)) {
            //falls back to the default path built from the package name
            result = StringUtils.format("/data/data/%s", context.getPackageName());
        }
        return result;
    }

    /**
     * ABSOLUTE-mode shortcut over the static resolver, using the stored context.
     */
    public String getFilesPathInstance() {
        return getFilesPath(context, PathMode.ABSOLUTE);
    }

    /**
     * ABSOLUTE-mode shortcut; a null dirType resolves the base external files directory.
     */
    public String getExternalFilesPathFor(String dirType) {
        return getExternalFilesPath(context, dirType, PathMode.ABSOLUTE);
    }

    /**
     * Same pattern as getDataDirPath, with a fallback of /data/data/<package>/cache.
     */
    public String getCachePath() {
        String result = null;
        //gets /data/data/[package]/cache path for android device file system
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                result = cacheDir.getAbsolutePath();
            }
        } catch (Throwable e) {
            LogManager.getInstance().forClass(StoragePaths.class).withCause(e).log("1d81778b34fe196c56abc19cc5b15261cdc54e3e6b0191fd3ea24f7a542f8620");
        }
        if (StringUtils.isNullOrEmpty(result)) {
            //falls back to the default path built from the package name
            result = StringUtils.format("/data/data/%s/cache", context.getPackageName());
        }
        return result;
    }

}
