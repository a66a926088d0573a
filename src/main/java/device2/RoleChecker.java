/*
 * Reports whether the app holds a given Android role, reaching the RoleManager through a Dagger
 * Lazy, so the manager is first fetched at the first check.
 */
package device2;

import android.app.role.RoleManager;
import android.content.Context;
import android.telecom.TelecomManager;

import com.quanorix.framework.android.IAndroidApi;

import dagger.Lazy;

public class RoleChecker implements IAndroidApi {
    public final Context context;
    public final Lazy roleManagerProvider;
    public final TelecomManager telecomManager;

    public RoleChecker(Context context, Lazy roleManager, TelecomManager telecomManager) {
        this.context = context;
        this.roleManagerProvider = roleManager;
        this.telecomManager = telecomManager;
    }

    public final boolean checkRoleHeld(String roleName) {
        // The Lazy is untyped, so its result must be cast to RoleManager before use.
        return ((RoleManager) this.roleManagerProvider.get()).isRoleHeld(roleName);
    }

    /**
     * Delegates to the final checkRoleHeld, so a subclass overriding this method does not change
     * what checkRoleHeld returns.
     */
    public boolean isRoleHeld(String roleName) {
        return checkRoleHeld(roleName);
    }
}
