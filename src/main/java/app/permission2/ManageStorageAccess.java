/*
 * Reports and requests the all-files storage access permission. The constructor fixes two flags
 * once: isSdkSupported from the running API level (30 and up), and available, which also needs the
 * settings intent from createIntent to resolve. getStatus asks Environment only when both flags
 * hold and otherwise reports NOT_AVAILABLE. createIntent builds a settings intent carrying this
 * app's package URI.
 */
package app.permission2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;
import app.permissions2.IntentPermissionCheck;
import app.permissions2.PermissionCheck;
import com.quanorix.commoncore.androidapi.PackageManager;
import app.resolver2.ActivityResolver;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManageStorageAccess extends IntentPermissionCheck {
    public final PackageManager packageInfo;
    public final boolean isSdkSupported;
    /**
     * Computed once per instance, so a settings screen that starts or stops resolving later is
     * only seen by a newly built instance.
     */
    public final boolean available;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public ManageStorageAccess(PackageManager packageInfo, ActivityResolver settings) {
        this.packageInfo = packageInfo;
        this.isSdkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        boolean isSdkSupport;

        // The && short-circuits, so createIntent, which throws below API 30, runs only once
        // isSdkSupported is true. packageInfo must be assigned before this line because
        // createIntent reads its package name.
        isSdkSupport = isSdkSupported && settings.canResolve(createIntent());
        this.available = isSdkSupport;
    }

    @Override
    public String getPermission() {
        return "android.permission.MANAGE_EXTERNAL_STORAGE";
    }

    @Override
    public PermissionCheck.Grant getStatus() {
        // Environment.isExternalStorageManager exists only from API 30, so it is reached only
        // after the API check passes.
        if (isSdkSupported && isAvailable()) {
            boolean isExternalStorageManager = Environment.isExternalStorageManager();

            return isExternalStorageManager ?
                    PermissionCheck.Grant.GRANTED : PermissionCheck.Grant.NOT_GRANTED;
        }

        return PermissionCheck.Grant.NOT_AVAILABLE;
    }

    @Override
    public Intent createIntent() {
        // Below API 30 there is no such screen: it throws. Check isAvailable first.
        if (!isSdkSupported) {
            Intrinsics.throwIllegalState("manage external storage is not available on this API level");
            return null;
        }

        // The data URI has scheme package and the package name as its scheme-specific part, which
        // points the settings screen at this app.
        return new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                .setData(Uri.fromParts("package", packageInfo.getPackageName(), null));
    }

    public boolean isAvailable() {
        return available;
    }
}
