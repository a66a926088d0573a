/*
 * Wraps Context and PackageManager lookups so callers get app directories, package name, target
 * SDK and version code through one injectable object. Every method first calls getClass() on its
 * reference arguments as a null check, so a null argument fails at once with NullPointerException;
 * five of the nine methods also check the returned object the same way.
 */
package app.di3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

public final class ContextInfo {

    public final int getTargetSdkVersion(Context context) {
        // getClass() on a null context throws NullPointerException before any Android call runs.
        context.getClass();
        return context.getApplicationInfo().targetSdkVersion;
    }

    public final ApplicationInfo getApplicationInfo(Context context) {
        context.getClass();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        applicationInfo.getClass();
        return applicationInfo;
    }

    public final int getVersionCode(PackageManager packageManager, String packageName) {
        // Flags 0 requests no extra package details; an unknown packageName makes getPackageInfo
        // throw the checked NameNotFoundException, which the catch rethrows unchanged.
        try {
            packageManager.getClass();
            packageName.getClass();
            return packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler that this
            // branch ends.
            throw sneakyThrow(thrown);
        }
    }

    public final File getCacheDir(Context context) {
        context.getClass();
        File cacheDir = context.getCacheDir();
        cacheDir.getClass();
        return cacheDir;
    }

    public final File getDataDir(Context context) {
        context.getClass();
        File dataDir = context.getDataDir();
        dataDir.getClass();
        return dataDir;
    }

    public final File getExternalCacheDir(Context context) {
        context.getClass();
        // Unlike the other directory getters, the result is not null-checked, so a null from the
        // platform, as when external storage is absent, reaches the caller.
        return context.getExternalCacheDir();
    }

    public final File getExternalFilesDir(Context context) {
        context.getClass();
        // Passing null asks for the root of the app's external files directory rather than a typed
        // subdirectory; this result is not null-checked either.
        return context.getExternalFilesDir(null);
    }

    public final File getFilesDir(Context context) {
        context.getClass();
        File filesDir = context.getFilesDir();
        filesDir.getClass();
        return filesDir;
    }

    public final String getPackageName(Context context) {
        context.getClass();
        String packageName = context.getPackageName();
        packageName.getClass();
        return packageName;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
