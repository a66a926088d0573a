/*
 * Reports and requests the call screening role through RoleManager, with three possible outcomes.
 * It gives Unavailable when the device does not offer the role; otherwise it gives Granted or
 * Denied depending on whether this app holds the role. The RoleManager sits behind a Lazy and is
 * obtained on first use.
 */
package app.permission6;

import android.app.role.RoleManager;
import android.content.Intent;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import dagger.Lazy;
import permission.Permission.SpecialPermission.DefaultSpamAndCallId;
import status.Denied;
import status.GrantedStatus.Granted;
import status.Unavailable;

public final class CallScreeningRolePermission implements IntentResolver {
    public final DefaultSpamAndCallId category = DefaultSpamAndCallId.INSTANCE;
    public final Lazy<RoleManager> roleManagerProvider;

    public CallScreeningRolePermission(Lazy<RoleManager> providers) {
        this.roleManagerProvider = providers;
    }

    @Override
    public final Object checkStatus(Continuation continuation) {
        Object permissionStatus;
        // Under the dagger.Lazy contract, repeated get() calls return the same manager, so only
        // the first call does the lookup. Availability is checked before holding so that an absent
        // role is reported as Unavailable.
        if (!this.roleManagerProvider.get().isRoleAvailable("android.app.role.CALL_SCREENING")) {
            permissionStatus = Unavailable.INSTANCE;
        } else {
            permissionStatus = this.roleManagerProvider.get().isRoleHeld("android.app.role.CALL_SCREENING") ? Granted.INSTANCE : Denied.INSTANCE;
        }
        return permissionStatus;
    }

    @Override
    public Intent createIntent() {
        Intent createRequestRoleIntent = this.roleManagerProvider.get().createRequestRoleIntent("android.app.role.CALL_SCREENING");
        return createRequestRoleIntent;
    }

    @Override
    public DefaultSpamAndCallId getCategory() {
        return this.category;
    }
}
