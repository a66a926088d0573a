/*
 * Checks and requests do-not-disturb (notification policy) access. Availability is fixed at
 * construction from ApiLevels, requiring API 23 and up. getStatus then asks NotificationManager
 * whether policy access is granted. createIntent opens the policy access settings with this app's
 * package name as an extra.
 */
package app.permission2;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.platform.ApiLevels;
import com.quanorix.commoncore.androidapi.PackageManager;

public final class NotificationPolicyAccess extends IntentPermissionCheck {
    public final PackageManager packageInfo;
    public final NotificationManager notificationManager;
    public final boolean isAvailableOnApi;
    public final String permission;

    public NotificationPolicyAccess(ApiLevels versionChecker, PackageManager packageInfo, NotificationManager notificationManager) {
        this.packageInfo = packageInfo;
        this.notificationManager = notificationManager;
        // Decided once per instance; isAvailable only returns this flag.
        this.isAvailableOnApi = versionChecker.isAtLeast(Build.VERSION_CODES.M);
        this.permission = "android.permission.ACCESS_NOTIFICATION_POLICY";
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        boolean doesHaveAccess;
        if (!isAvailable()) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        // isNotificationPolicyAccessGranted exists from API 23, which is why it is called only
        // after the availability check.
        doesHaveAccess = notificationManager.isNotificationPolicyAccessGranted();

        return doesHaveAccess ?
             PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
    }

    @Override
    public Intent createIntent() {
        if (!isAvailable()) {
            // This throws java.lang.Error, not an exception, so callers that catch Exception will
            // not catch it; check isAvailable before calling.
            throw new Error("do not disturb/notification policy permission is not available on this API level");
        }
        Intent putExtra = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", packageInfo.getPackageName());
        return putExtra;
    }

    public boolean isAvailable() {
        return isAvailableOnApi;
    }
}
