/*
 * Checks and requests notification listener access for this app's package. checkStatus gets the
 * packages that have an enabled listener from NotificationManagerCompat and reports Granted when
 * that set contains packageName exactly. createIntent builds a new settings intent on each call
 * that names the app's listener service, both as a direct extra and inside a bundle.
 */
package app.permission6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import permission.Permission.SpecialPermission.NotificationAccess;
import kotlin.jvm.internal.DefaultConstructorMarker;
import status.Denied;
import status.GrantedStatus.Granted;

public final class NotificationListenerPermission implements IntentResolver {

    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_FLAGS = 8;

    public final NotificationAccess category = NotificationAccess.INSTANCE;

    public final Context context;

    public final String packageName;

    public NotificationListenerPermission(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Settings uses this key to highlight the app's listener service in the list
        String flattenToString = this.packageName + "/com.quanorix.ems.call_filter.core.services.CoreNotificationListenerService";
        // The same flattened name, package plus a slash plus the service class, is set here as a
        // top-level extra. It is repeated below inside the show_fragment_args bundle, so the key
        // is present in both places settings may read it.
        intent.putExtra(":settings:fragment_args_key", flattenToString);
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", flattenToString);
        intent.putExtra(":settings:show_fragment_args", bundle);
        return intent;
    }

    @Override
    public Object checkStatus(Continuation continuation) {
        // Matching is on package name only, so an enabled listener service from this package
        // counts as Granted.
        return NotificationManagerCompat.getEnabledListenerPackages(this.context).contains(this.packageName) ? Granted.INSTANCE : Denied.INSTANCE;
    }

    @Override
    public NotificationAccess getCategory() {
        return this.category;
    }

    /**
     * Has no members; the constructor that takes a marker just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
