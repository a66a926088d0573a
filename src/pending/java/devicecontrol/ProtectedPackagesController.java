/*
 * Limits lock task mode to this app plus the phone, dialer, in-call and emergency packages. The
 * list is applied at init when the policy is already enabled, and again on the device owner
 * granted event. After the first successful apply, the inherited lock state update and pending
 * state clearing become no-ops.
 */
package devicecontrol;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.framework.commands.Handler;

import app.core.DeviceLockController;
import app.devicepolicy.DeviceAdminPolicy;
import app.events3.EventKeys;
import authorization.AuthorizationKeys;
import com.quanorix.framework.android.BuildInfo;

/**
 * Sets the packages allowed in lock task mode once the app is device owner.
 */
public class ProtectedPackagesController extends DeviceLockController {

    /**
     * Set only after setLockTaskPackages returns, so an exception there leaves the inherited lock
     * handling active.
     */
    public boolean protectedListInitialized = false;

    @Override
    public boolean isLockSuppressed() {
        // The lock is suppressed when the authorization setting reports that a password is set.
        return (boolean) getSettingsManager().getSetting(AuthorizationKeys.IS_PASSWORD_SET, null).getResult();
    }

    @Override
    public void updateLockState(boolean isLockedModeEnabled) {
        // Delegates to the parent only until applyProtectedPackages has run once; nothing in this
        // class resets the flag.
        if (!protectedListInitialized) {
            super.updateLockState(isLockedModeEnabled);
        }
    }

    @Override
    public void clearPendingState() {
        if (!protectedListInitialized) {
            super.clearPendingState();
        }
    }

    public final void applyProtectedPackages() {
        String eupPackage = BuildInfo.getPackageName();

        // The array replaces the whole lock task list on each call, so repeated applies leave the
        // same result.
        String[] packageFamily = new String[]{
                eupPackage,
                "com.android.phone",// calling
                "com.android.emergency",// emergency calling
                "com.google.android.dialer",// calling
                "com.android.server.telecom",// calling
                "com.google.android.incallui",// calling
                "com.android.incallui"
        };

        ((DeviceAdminPolicy) ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class)).setLockTaskPackages(packageFamily);

        protectedListInitialized = true;
    }

    @Override
    public void onInit() {
        super.onInit();

        if (((DeviceAdminPolicy) ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class)).isEnabled2()) {
            applyProtectedPackages();
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "DEVICE_OWNER_GRANTED")
    public void onDeviceOwnerGranted() {
        applyProtectedPackages();
    }
}
