/*
 * Wraps DevicePolicyManager calls for a single device-admin receiver. The constructor turns the
 * given receiver class and context into a ComponentName, and every admin-scoped call passes that
 * component to the manager. Most methods catch SecurityException separately and log it as a
 * warning, the exception thrown when the component is not an active admin; other exceptions are
 * logged as errors. Boolean queries then report false. lockDevice calls isDeviceAdminEnabled2
 * first, so locking depends on that same component being active.
 */
package device2;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

import com.quanorix.framework.android.IAndroidApi;
import app.usb.ReflectionUtils;
import logging.Log;
import platform.VersionHelper;

public class DeviceAdminController implements IAndroidApi {
    public final Class adminClass;
    public final ComponentName adminComponent;
    public final DevicePolicyManager devicePolicyManager;
    public final KeyguardManager keyguardManager;
    public final VersionHelper versionHelper;

    public DeviceAdminController(Class adminClass, DevicePolicyManager devicePolicyManager, KeyguardManager keyguardManager, Context context, VersionHelper versionHelper) {
        this.adminClass = adminClass;
        this.devicePolicyManager = devicePolicyManager;
        this.keyguardManager = keyguardManager;
        // Pairs the context's package with the receiver class. The remove, camera, lock-timeout,
        // password and active-admin calls below identify the admin by this value.
        this.adminComponent = new ComponentName(context, adminClass);
        this.versionHelper = versionHelper;
    }

    public void removeFromDeviceAdmin2() {
        try {
            // No exception is rethrown, so callers cannot tell whether the admin was actually
            // removed.
            this.devicePolicyManager.removeActiveAdmin(this.adminComponent);
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("removeFromDeviceAdmin()");
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("6f7dc8a195af505d93ce505e0afac180ee1bb3be5d20f2fe7084c905b11dbc2f");
        }
    }

    public void setCameraDisabled(boolean disabled) {
        try {
            this.devicePolicyManager.setCameraDisabled(this.adminComponent, disabled);
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("setCameraEnabled()");
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("bef98b049926b37a507437e4b36536d7a019ddc0a09318bffa7dda5fc04073f4");
        }
    }

    public void setDeviceLockTime2(long timeoutMillis) {
        try {
            // timeoutMillis is passed through unchanged as the longest idle time before the device
            // locks.
            this.devicePolicyManager.setMaximumTimeToLock(this.adminComponent, timeoutMillis);
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("setDeviceLockTime()");
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("3806cca9d8fe494d130443ce4515065c8bc80b4053a26217756740076c4316f5");
        }
    }

    public boolean setPasswordExpiration2(long timeoutMillis) {
        try {
            // Returns true only when the call completes; any exception yields false, so callers
            // can tell whether the policy was applied.
            this.devicePolicyManager.setPasswordExpirationTimeout(this.adminComponent, timeoutMillis);
            return true;
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("setPasswordExpiration()");
            return false;
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("40236fef5e27c618689416a7eb4c6525c85043dfaa068bc773263d84f3b93914");
            return false;
        }
    }

    public void setPasswordMaxFailedAttempts(int maxAttempts) {
        try {
            // maxAttempts is passed through unchanged as the failed-password limit that triggers a
            // wipe.
            this.devicePolicyManager.setMaximumFailedPasswordsForWipe(this.adminComponent, maxAttempts);
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("setPasswordMaximumFailedAttempts()");
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("a5ebad578675a2a5438548e65122161b4a8b020701ac6eea4dc31343aaec5408");
        }
    }

    public void wipeDevice(boolean wipeExternalStorage) {
        try {
            // Flag 1 is WIPE_EXTERNAL_STORAGE; 0 wipes only internal data.
            this.devicePolicyManager.wipeData(wipeExternalStorage ? 1 : 0);
        } catch (Exception e) {
            // On API level 34 and above, a failed wipeData is retried reflectively through
            // wipeDevice with the same flag. The original error is logged either way, even when
            // the retry goes through.
            if (this.versionHelper.isAtLeast(34)) {
                ReflectionUtils.invokeMethod(this.devicePolicyManager, "wipeDevice", wipeExternalStorage ? 1 : 0);
            }
            Log.error().source(DeviceAdminController.class).cause(e).log("3c21a119a91ea93564be18babb618996f408f1199c7a57469607276121388fea");
        }
    }

    public ComponentName findAdminByPackage(String packageName) {
        try {
            List activeAdmins = this.devicePolicyManager.getActiveAdmins();
            if (activeAdmins != null) {
                Iterator it = activeAdmins.iterator();
                while (it.hasNext()) {
                    ComponentName componentName = (ComponentName) it.next();
                    // Returns the first active admin whose package matches exactly. It returns
                    // null when none match, when getActiveAdmins returns null because no admins
                    // are active, or when the lookup throws.
                    if (componentName.getPackageName().equals(packageName)) {
                        return componentName;
                    }
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("cab8fc7d509f37618d0d10f47f0c1ad0a42e13941d8d087cb8e5f71fd2605b73");
            return null;
        }
    }

    public Class getAdminClass() {
        return this.adminClass;
    }

    public int getPasswordComplexity() {
        // Not wrapped in try, unlike the other methods, so any exception from the manager reaches
        // the caller.
        return this.devicePolicyManager.getPasswordComplexity();
    }

    public boolean isDeviceAdminEnabled2() {
        try {
            return this.devicePolicyManager.isAdminActive(this.adminComponent);
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("isDeviceAdminEnabled()");
            return false;
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("3f54002e7455a39345249848e8ba4c1d42a2e8d746b3e2ec2ea9fdfe0a4585de");
            return false;
        }
    }

    public boolean isDeviceEncrypted2() {
        try {
            int storageEncryptionStatus = this.devicePolicyManager.getStorageEncryptionStatus();
            // Status 0 (unsupported) and 1 (inactive) count as unencrypted; every other status,
            // such as activating or active, counts as encrypted.
            return (storageEncryptionStatus == 0 || storageEncryptionStatus == 1) ? false : true;
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("isDeviceEncrypted()");
            return false;
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("32f3d23eebe453bf7d2de941844c5fc9c7413652defa69ef00b1b2a3c68407dc");
            return false;
        }
    }

    public boolean isPasswordExpired2() {
        try {
            long passwordExpiration = this.devicePolicyManager.getPasswordExpiration(this.adminComponent);
            // 0 means no expiration is set
            if (passwordExpiration == 0) {
                return false;
            }
            // A negative value, or one earlier than the current time, counts as expired. For
            // example, expiration 1000 with current time 2000 gives 1000 - 2000 < 0, so the result
            // is true. The current time comes from the Tools API, not System.currentTimeMillis.
            return passwordExpiration < 0 || passwordExpiration - ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds() < 0;
        } catch (SecurityException e) {
            Log.warning().source(DeviceAdminController.class).cause(e).log("isPasswordExpired()");
            return false;
        } catch (Exception e) {
            Log.error().source(DeviceAdminController.class).cause(e).log("445f831efe5397aa0f74dc123357191b2aeb50d7dcf1afead4d6d944d788ae75");
            return false;
        }
    }

    public void lockDevice() {
        try {
            // lockNow is attempted only while this component is an active admin; otherwise nothing
            // happens. Throwable is caught, so errors do not escape either.
            if (isDeviceAdminEnabled2()) {
                this.devicePolicyManager.lockNow();
            }
        } catch (Throwable t) {
            Log.error().source(DeviceAdminController.class).cause(t).log("bba8753abf4c6e15c2e618f2c3e2b272f5d882ef26697f1dba756d26818b4e87");
        }
    }
}
