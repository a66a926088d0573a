/*
 * Checks and requests the default browser role. Availability and status come from RoleManager,
 * which is obtained lazily and first fetched when one of these methods runs. createIntent switches
 * on the requested flag. Before the flag is set it returns the RoleManager request intent; after
 * it is set it returns a settings fallback chosen by device brand and by whether the
 * preferred-apps activity resolves.
 */
package app.permission2;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import app.resolver2.ActivityResolver;
import dagger.Lazy;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class RoleRequest extends IntentPermissionCheck {
    public final String packageName;
    public final ActivityResolver settings;
    public final Lazy<PackageManager> packageManagerProvider;
    public final Lazy<RoleManager> roleManagerProvider;
    public final String roleName;
    /**
     * Public and mutable. createIntent reads it on each call, so flipping it changes which intent
     * the next call returns.
     */
    public boolean requested;

    public RoleRequest(String packageName, ActivityResolver settings, Lazy<PackageManager> packageManagerProvider, Lazy<RoleManager> roleManagerProvider) {
        this.packageName = packageName;
        this.settings = settings;
        this.packageManagerProvider = packageManagerProvider;
        this.roleManagerProvider = roleManagerProvider;
        this.roleName = RoleIntents.getBrowserRole();
    }

    public final boolean isRoleAvailable() {
        return roleManagerProvider.get().isRoleAvailable(RoleIntents.getBrowserRole());
    }

    @Override
    public String getPermission() {
        return roleName;
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        boolean isGranted;
        if (!isAvailable()) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }

        isGranted = isRoleHeldByApp();
        return isGranted ?
                PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
    }

    public final boolean isRoleHeldByApp() {
        return isBrowserRoleHeld();
    }

    public final boolean isBrowserRoleHeld() {
        return roleManagerProvider.get().isRoleHeld(RoleIntents.getBrowserRole());
    }

    @Override
    public Intent createIntent() {
        return requested ? createFallbackIntent() : createRoleIntent();
    }

    public final Intent createRoleIntent() {
        return roleManagerProvider.get().createRequestRoleIntent("android.app.role.BROWSER");
    }

    // Huawei's preferred-apps screen if it can be resolved, otherwise the default apps settings.
    public final Intent createFallbackIntent() {
        Intent preferredSettingsIntent = RoleIntents.getPreferredSettingsIntent();

        // Locale.ROOT keeps the lowercasing independent of the device language, so the brand
        // matches the lowercase string below whatever its case.
        String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
        if (!Intrinsics.areEqual(lowerCase, "huawei")) {
            preferredSettingsIntent = null;
        } else if (this.packageManagerProvider.get().resolveActivity(preferredSettingsIntent, 0) == null) {
            preferredSettingsIntent = null;
        }
        Object obj = preferredSettingsIntent;
        if (obj == null) {
            obj = RoleIntents.getDefaultAppsIntent();
        }
        return (Intent) obj;
    }

    public boolean isAvailable() {
        return isRoleAvailable();
    }
}
