/*
 * Answers package questions for a stored Context. It checks through the app-ops service whether a
 * uid owns a package name. It also does permission checks and fetches application info, labels and
 * package info through the PackageManager. Each call fetches the service or manager from the
 * context anew, and lookups pass NameNotFoundException on to the caller.
 */
package app.context;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageQuery {

    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * Returns true when AppOpsManager.checkPackage accepts the pair, and false when it throws
     * SecurityException because the uid does not own the package; a missing service throws
     * NullPointerException, which is not caught.
     */
    public final boolean checkPackage(int uid, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
            if (appOpsManager != null) {
                appOpsManager.checkPackage(uid, packageName);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException unused) {
            return false;
        }
    }

    public int checkPermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        Context context = this.context;
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
