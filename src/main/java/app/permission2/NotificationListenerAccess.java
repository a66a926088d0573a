/*
 * Checks and requests notification-listener access for one package. getStatus looks up the set of
 * packages with enabled listeners and reports GRANTED when the configured package is in that set.
 * createIntent opens the listener settings screen with the app's listener component name attached
 * as extras.
 */
package app.permission2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.quanorix.framework.android.IAndroidApi;
import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;

import java.util.Set;

public final class NotificationListenerAccess extends IntentPermissionCheck implements IAndroidApi {
    public final Context context;
    public final String packageName;
    public final String permission;
    public final boolean available;

    public NotificationListenerAccess(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        this.permission = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
        // Fixed to true, so getStatus always goes on to the enabled-package lookup and never
        // returns NOT_AVAILABLE.
        this.available = true;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        Set<String> enabledPackages;
        if (!isAvailable()) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context);
        // The match is on the package name only, so any enabled listener in that package counts,
        // not just the component named in createIntent.
        return enabledPackages.contains(packageName) ?
                PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // The component string has the form package/class: the package name, a slash, then the
        // fixed service class name.
        String fragment = packageName + "/com.quanorix.ems.call_filter.core.services.CoreNotificationListenerService";
        // The same string is put twice: once as a plain extra and once inside a Bundle stored
        // under the show-fragment-args key.
        intent.putExtra(":settings:fragment_args_key", fragment);
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", fragment);
        intent.putExtra(":settings:show_fragment_args", bundle);
        return intent;
    }

    public boolean isAvailable() {
        return available;
    }
}
