/*
 * Answers questions about installed packages and about APK files on disk through one
 * PackageManager captured at construction. Installed-package lookups go through
 * getPackageInfoOrNull or getAppInfo, which turn an unknown name into null. Archive lookups use
 * getPackageArchiveInfo directly, and getArchiveApplicationInfo adds source paths so that labels
 * can be loaded from the file. Most public methods catch any Throwable, log it and return a
 * neutral value: an empty string, 0, false or null. Three methods instead hand off to a new
 * PhoneAppInspector built on the stored context.
 */
package app.apps2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import app.guard.ApplicationRecord;

import com.quanorix.logger.loggerv2.Logger;

import app.phone.apps.PhoneAppInspector;

import com.quanorix.framework.android.IAndroidApi;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoHelper implements IAndroidApi {

    public final Context context;

    public final PackageManager packageManager;

    public PackageInfoHelper(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    private PackageManager getPackageManager() {
        return packageManager;
    }

    private Context getContext() {
        return context;
    }

    public String getArchiveVersionName(String apkFilename) {
        try {
            // Parses the APK at the given path without installing it. A file that cannot be parsed
            // gives null info and so an empty string, and so does any thrown error.
            PackageInfo info = getPackageManager().
                    getPackageArchiveInfo(apkFilename, PackageManager.GET_META_DATA);
            return info != null ? info.versionName : "";
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("a9abe2ddea256c5841c74bd9c82529bbb4fd0ef314fb3733635c0d5195ff537d");
            return "";
        }
    }

    public ApplicationRecord getAppDetails(String packageName) {
        // Builds a new PhoneAppInspector per call and returns its result unchanged.
        return new PhoneAppInspector(getContext()).getBasicApplicationInfo2(packageName);
    }

    public final PackageInfo getPackageInfoOrNull(String packageName, int flags) {
        try {
            // Only NameNotFoundException is caught here; other exceptions reach the caller, and
            // isPackageInstalled and getAppIcon wrap the call in their own catch.
            return getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    public String getArchivePackageName(String apkFilename) {
        try {
            PackageInfo info = getPackageManager().
                    getPackageArchiveInfo(apkFilename, PackageManager.GET_META_DATA);
            // Takes the package name from the archive's applicationInfo; unparseable files and
            // errors give an empty string.
            return info != null ? info.applicationInfo.packageName : "";
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("b7e187e01fe3ac338aa5af3ee7a3289a1b2223b2b16f6d869585b16fe3e61224");
            return "";
        }
    }

    /**
     * Is Application disabled? Returns false when the package can't be looked up.
     */
    public boolean isAppDisabled(String packageName) {
        boolean enabled;
        try {
            // For an unknown package getAppInfo returns null, so reading enabled throws and the
            // catch produces the false result.
            enabled = getAppInfo(packageName).enabled;
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("2b0db27102c68b63c1221067dcdc1b3f5cbb7d418d49bdb732c7a88f4ee2f9b3");
            return false;
        }
        return !enabled;
    }

    public boolean isAppFlagged(String packageName) {
        // Returns PhoneAppInspector.isApplicationEnabled2 unchanged, using a new inspector per
        // call.
        return new PhoneAppInspector(getContext()).isApplicationEnabled2(packageName);
    }


    /**
     * Checks whether any activity can handle the given intent.
     */
    public boolean hasActivityFor(Intent intent) {
        // Because the list starts empty, a failed query leaves it empty and the method returns
        // false; MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category.
        List<ResolveInfo> results = new ArrayList<>();
        try {
            results = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("563ae8debd927f282301383c1b551c54d30394147926a2fdf15077465f58c25c");
        }
        return !results.isEmpty();
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // Flags 0 fetch the bare package record; a null from the lookup means the package is
            // not installed.
            return getPackageInfoOrNull(packageName, 0) != null;
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("9c407a82bec4b88f88c0d0c27b29a24bd66bcf7481a8aa21e0f1e8df63eb806c");
        }
        return false;
    }

    public Drawable getAppIcon(String packageName) {
        try {
            PackageInfo pkgInfo = getPackageInfoOrNull(packageName, 0);
            if (pkgInfo != null) {
                // null is returned for unknown packages and on any error.
                return pkgInfo.applicationInfo.loadIcon(getPackageManager());
            }
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("8e35793f224a61c8f8ebf518685bac2239a3cc8d406123cf200a46026d964568");
        }
        return null;
    }

    public String getAppLabel(String packageName) {
        try {
            PackageInfo pkgInfo = getPackageInfoOrNull(packageName, 0);
            if (pkgInfo != null) {
                // The label is converted to a String; unknown packages and errors yield an empty
                // string.
                return packageManager.getApplicationLabel(pkgInfo.applicationInfo).


                        toString();
            }
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("41234b6c115032a304e767fd2f29a4ee6f670314dc3098381aeda6b95c7ca5e0");
        }
        return "";
    }

    public String getItemLabel(String path) {
        // Reads the label from an APK file rather than an installed package and relies on the
        // paths set in getArchiveApplicationInfo; loadLabel runs outside any catch here, so its
        // exceptions reach the caller.
        ApplicationInfo appInfo = getArchiveApplicationInfo(path);

        return (appInfo != null) ?
                appInfo.loadLabel(getPackageManager()).toString() : "";
    }

    public final ApplicationInfo getAppInfo(String packageName) {
        try {
            // Returns null for an unknown package; other exceptions propagate to the caller.
            return getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    public final ApplicationInfo getArchiveApplicationInfo(String sourceDir) {
        ApplicationInfo result = null;

        try {
            // GET_ACTIVITIES asks for the archive's activity list along with its application info.
            PackageInfo packageInfo = getPackageManager().
                    getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                result = packageInfo.applicationInfo;
                // Both source directories point at the archive so that resource loading, such as
                // loadLabel in getItemLabel, reads from this file.
                result.sourceDir = sourceDir;
                result.publicSourceDir = sourceDir;
            }
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("532d823b7ab9b8ba76ae713216dc5a72c6a9b5308b9e9d56ec63f68b68683a85");
        }
        return result;
    }

    public ApplicationRecord getAppSummary(String packageName) {
        return new PhoneAppInspector(getContext()).getApplicationInfo2(packageName);
    }

    public int getArchiveVersionCode(String apkFilename) {
        try {
            PackageInfo info = getPackageManager().
                    getPackageArchiveInfo(apkFilename, PackageManager.GET_META_DATA);
            // Reads the int versionCode field; a null parse result or any failure gives 0.
            return info != null ? info.versionCode : 0;
        } catch (Throwable ex) {
            Logger.asError().set(getClass()).set(ex).log("4d435f0d03f23432f89ef007a0bb963dc9dc36c7c181684d5a2ac379928adff0");
            return 0;
        }
    }
}
