/*
 * Reports whether one Android runtime permission is granted to the app. getStatus first checks the
 * running API level against the availability window and only then asks the platform through
 * ContextCompat. PermissionMapperKt switches on the same permission string.
 */
package app.permissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class RuntimePermissionCheck extends PermissionCheck {
    public final RuntimePermissionAvailability availability;
    public final Context context;
    public final String permission;

    public RuntimePermissionCheck(String permission, Context context, RuntimePermissionAvailability availability) {
        this.permission = permission;
        this.context = context;
        this.availability = availability;
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Example: a window of (29, 0) on API 28 gives NOT_AVAILABLE. On API 33 the removed level
        // of 0 turns off the upper check, so the platform is queried.
        if (sdkInt < this.availability.getExistsSinceApiLevel() || (this.availability.getRemovedSinceApiLevel() != 0 && sdkInt >= this.availability.getRemovedSinceApiLevel())) {
            return PermissionCheck.Grant.NOT_AVAILABLE;
        }
        return isGranted(getPermission()) ? PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
    }

    @Override
    public String getPermission() {
        return this.permission;
    }

    public final boolean isGranted(String perm) {
        return ContextCompat.checkSelfPermission(this.context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    public /* synthetic */ RuntimePermissionCheck(String str, Context context, RuntimePermissionAvailability runtimePermissionAvailability, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 4 marks the third parameter as omitted, so a missing availability becomes the
        // unbounded default.
        this(str, context, (mask & 4) != 0 ? RuntimePermissionAvailability.DEFAULT.defaultAvailability() : runtimePermissionAvailability);
    }
}
