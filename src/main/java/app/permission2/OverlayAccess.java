/*
 * Checks and requests the draw-over-other-apps permission. The settings intent is built once in
 * the constructor from the package name, and isAvailable resolves that intent on every call.
 * getStatus asks Settings.canDrawOverlays and drops to a reflective app-op query when that method
 * is missing at run time. Both failure paths log and return not granted rather than throwing.
 */
package app.permission2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import com.quanorix.logger.loggerv2.Logger;
import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.resolver2.ActivityResolver;
import com.quanorix.utilities.ReflectionUtils;

public final class OverlayAccess extends IntentPermissionCheck {
    public final ActivityResolver packageInfo;
    public final String packageName;
    public final AppOpsManager appOpsManager;
    public final Context context;
    public final String permission;
    /**
     * Shared across calls: createIntent returns this same object, so any extras or flags a caller
     * adds stay on it for later callers.
     */
    public final Intent settingsIntent;

    public OverlayAccess(ActivityResolver packageInfo, String packageName, AppOpsManager appOpsManager, Context context) {
        this.packageInfo = packageInfo;
        this.packageName = packageName;
        this.appOpsManager = appOpsManager;
        this.context = context;
        this.permission = "android.permission.SYSTEM_ALERT_WINDOW";
        // packageName is assigned before this line because the URI reads this.packageName; moving
        // this line earlier would build the URI with a null package.
        this.settingsIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.fromParts("package", this.packageName, null));
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        if (!isAvailable()) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        return canDrawOverlays() ? PermissionCheck.Grant.GRANTED :
                PermissionCheck.Grant.NOT_GRANTED;
    }

    @Override
    public Intent createIntent() {
        return settingsIntent;
    }

    public boolean isAvailable() {
        // Not cached: the result follows whatever the resolver reports at the moment of each call.
        return packageInfo.canResolve(createIntent());
    }

    public final boolean canDrawOverlays() {
        try {
            return Settings.canDrawOverlays(context);
        } catch (NoSuchMethodError e) {
            // NoSuchMethodError is raised when Settings.canDrawOverlays cannot be linked on the
            // running platform. It is logged before the fallback runs.
            Logger.asError().set(OverlayAccess.class).set(e).log("5f180db34bfe2a63b234649421ee638bf4301de7fd009a47f989d4cee9de582a");
            return checkOpFallback();
        }
    }

    // Queries the overlay app-op (24) through reflection; 0 means allowed.
    private final boolean checkOpFallback() {
        try {
            String checkOp = "checkOp";
            AppOpsManager appOpsManager = this.appOpsManager;
            Object[] objArr = new Object[3];
            objArr[0] = 24;
            objArr[1] = Binder.getCallingUid();
            objArr[2] = this.packageName;
            Object invokeMethod = ReflectionUtils.call(appOpsManager, checkOp, objArr);
            // A null result or any code other than 0 gives false; for example, 0 gives true and 1
            // gives false. A result that is not an Integer fails the cast and lands in the catch
            // below, which also returns false.
            return invokeMethod != null && ((Integer) invokeMethod).intValue() == 0;
        } catch (Throwable e) {
            Logger.asError().set(OverlayAccess.class).set(e).log("a8edac9589fb0a04ec572baec4e7c537ed7516310f6a122891777cf63f310fae");
            return false;
        }
    }
}
