/*
 * Checks and requests the runtime notification permission that exists from API 33. Availability is
 * set once from ApiLevels. When available, getStatus reports GRANTED if NotificationManagerCompat
 * says notifications are enabled for the app. createIntent opens the app's notification settings
 * with its package name as an extra.
 */
package app.permission2;

import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.platform.ApiLevels;
import com.quanorix.commoncore.androidapi.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class PostNotificationsAccess extends IntentPermissionCheck {
    public final PackageManager packageInfo;
    public final NotificationManagerCompat notificationManager;
    public final boolean isAvailableOnApi;
    public final String permission;

    public PostNotificationsAccess(ApiLevels versionChecker, PackageManager packageInfo,
                                   NotificationManagerCompat notificationManager) {
        this.packageInfo = packageInfo;
        this.notificationManager = notificationManager;
        // Decided once per instance; below API 33, getStatus returns NOT_AVAILABLE without
        // touching the notification manager.
        this.isAvailableOnApi = versionChecker.isAtLeast(Build.VERSION_CODES.TIRAMISU);
        this.permission = "android.permission.POST_NOTIFICATIONS";
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        boolean areNotificationsEnabled;
        if (!isAvailable()) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        // Any state in which notifications are blocked for the app reads as NOT_GRANTED, not only
        // a denied permission.
        areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        return areNotificationsEnabled ?
                PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
    }

    @Override
    public Intent createIntent() {
        // Below API 33 this throws IllegalStateException instead of returning an intent. Check
        // isAvailable first.
        if (!isAvailable()) {
            Intrinsics.throwIllegalState("manage notification permission is not available on this API level");
            return null;
        }
        // The package name goes in the APP_PACKAGE extra, which tells the app notification
        // settings screen which app to show.
        Intent putExtra = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", packageInfo.getPackageName());
        return putExtra;
    }

    public boolean isAvailable() {
        return isAvailableOnApi;
    }
}
