package app.platform;

import android.os.Build;

import javax.inject.Inject;

/**
 * Tells whether the device runs at least a given Android API level (written from its users,
 * app/permission2 NotificationPolicyAccess and PostNotificationsAccess).
 */
public class ApiLevels {

    @Inject
    public ApiLevels() {
    }

    public boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
