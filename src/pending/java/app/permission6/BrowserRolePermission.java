/*
 * Reports and requests the default browser role through RoleManager. checkStatus first checks
 * whether the device offers the role at all and returns Unavailable if it does not. Only then does
 * it check whether this app holds the role, giving Granted or Denied. The RoleManager comes
 * through a Lazy, so it is fetched on first use by any of these methods rather than at
 * construction.
 */
package app.permission6;

import android.app.role.RoleManager;
import android.content.Intent;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import dagger.Lazy;
import permission.Permission.SpecialPermission.DefaultBrowserRole;
import status.Denied;
import status.GrantedStatus.Granted;
import status.Unavailable;

public final class BrowserRolePermission implements IntentResolver {
    public final DefaultBrowserRole category = DefaultBrowserRole.INSTANCE;
    public final Lazy<RoleManager> roleManagerProvider;

    public BrowserRolePermission(Lazy<RoleManager> providers) {
        this.roleManagerProvider = providers;
    }

    @Override
    public final Object checkStatus(Continuation continuation) {
        Object permissionStatus;
        // Availability is tested first so that a device without the role reports Unavailable, not
        // Denied. For example, with the role missing, the result is Unavailable even though
        // isRoleHeld would be false.
        if (!isRoleAvailable()) {
            permissionStatus = Unavailable.INSTANCE;
        } else {
            permissionStatus = isRoleHeld() ? Granted.INSTANCE : Denied.INSTANCE;
        }
        return permissionStatus;
    }

    @Override
    public Intent createIntent() {
        // A new request intent is created on each call, using the same role name as the two checks
        // below.
        Intent createRequestRoleIntent = this.roleManagerProvider.get().createRequestRoleIntent("android.app.role.BROWSER");
        return createRequestRoleIntent;
    }

    @Override
    public DefaultBrowserRole getCategory() {
        return this.category;
    }

    public final boolean isRoleAvailable() {
        return this.roleManagerProvider.get().isRoleAvailable("android.app.role.BROWSER");
    }

    public final boolean isRoleHeld() {
        return this.roleManagerProvider.get().isRoleHeld("android.app.role.BROWSER");
    }
}
