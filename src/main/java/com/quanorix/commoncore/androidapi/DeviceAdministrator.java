/*
 * Wraps DevicePolicyManager calls for one device-admin component, built from the receiver class
 * given to the constructor. The policy manager and the admin ComponentName are created lazily on
 * first use and cached in public fields. Most operations catch SecurityException, which the
 * platform throws when this component is not an active admin, log it as a warning, log other
 * exceptions as errors, and then return false or do nothing; getPasswordComplexity lets exceptions
 * through. lockDeviceNow checks isDeviceAdminEnabled first, while the setters rely on the caught
 * exception.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

import java.util.List;

public class DeviceAdministrator extends DestroyableComponent implements IAndroidApi {

    /**
     * Receiver class identifying this app's admin component; set once in the constructor.
     */
    public Class<? extends DeviceAdminReceiver> m_adminReceiverClass;
    /**
     * Cache filled by getDevicePolicyManager; it is public, so a value written from outside
     * replaces the lookup.
     */
    public DevicePolicyManager m_devicePolicyManager = null;
    /**
     * Cache filled by getDeviceAdminComponent on its first call.
     */
    public ComponentName m_deviceAdmin = null;

    public DeviceAdministrator(Class<? extends DeviceAdminReceiver> adminReceiverClass) {
        m_adminReceiverClass = adminReceiverClass;
    }

    /**
     * Builds the component from the application context and the receiver class on the first call
     * and reuses it afterwards.
     */
    public final ComponentName getDeviceAdminComponent() {
        if (m_deviceAdmin == null) {
            m_deviceAdmin = new ComponentName(getApplicationContext(), m_adminReceiverClass);
        }
        return m_deviceAdmin;
    }

    /**
     * Finds the active admin of any package, not only this one: returns the first active admin
     * whose package name equals packageName, or null when there is none, the list is null, the
     * version is below API 8 or the lookup throws. It fetches its own DevicePolicyManager through
     * ApplicationComponents instead of using the cached one.
     */
    public ComponentName getActiveDeviceAdminComponentName(String packageName) {
        ComponentName activeDeviceAdmin = null;

        try {
            if (Tools.getAndroidVersion() >= Build.VERSION_CODES.FROYO) {
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) ApplicationComponents
                        .getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
                List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
                if (activeAdmins != null) {
                    for (ComponentName admin : activeAdmins) {
                        if (admin.getPackageName().equals(packageName)) {
                            activeDeviceAdmin = admin;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(PackageManager.class, "getActiveDeviceAdminComponentName ex:", ex);
        }

        return activeDeviceAdmin;
    }

    // lazy loading of devicePolicyManager
    public final DevicePolicyManager getDevicePolicyManager() {
        if (m_devicePolicyManager == null) {
            m_devicePolicyManager = (DevicePolicyManager) getApplicationContext().
                    getSystemService(Context.DEVICE_POLICY_SERVICE);
        }
        return m_devicePolicyManager;
    }

    /**
     * Checks whether Device Admin is enabled
     *
     * @return True if Device Admin is enabled
     */
    public boolean isDeviceAdminEnabled() {
        boolean result = false;

        try {
            // Any failure reports false, so a SecurityException reads the same as an inactive
            // admin.
            result = getDevicePolicyManager().isAdminActive(getDeviceAdminComponent());
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "isDeviceAdminEnabled", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "isDeviceAdminEnabled()", e);
        }

        return result;
    }

    /**
     * Allow or forbid Camera use on device
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setCameraDisabled(boolean disabled) {
        try {
            // Without an active admin the SecurityException is only logged, and the caller gets no
            // sign that the camera setting did not change.
            getDevicePolicyManager().setCameraDisabled(getDeviceAdminComponent(), disabled);
        } catch (SecurityException ex) {
            Logger.warning(DeviceAdministrator.class, "setCameraEnabled", ex);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setCameraEnabled", e);
        }
    }

    /**
     * Removes active admin from Device Administrator
     */
    public void removeFromDeviceAdmin() {
        try {
            // Removal is requested for this app's own component; errors are logged and not
            // reported back.
            getDevicePolicyManager().removeActiveAdmin(getDeviceAdminComponent());
        } catch (SecurityException ex) {
            Logger.warning(DeviceAdministrator.class, "removeFromDeviceAdmin", ex);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "removeFromDeviceAdmin()", e);
        }
    }

    /**
     * sets the maximum time to lock
     *
     * @param iMillisecond Amount of time in milliseconds
     */
    public void setDeviceLockTime(long iMillisecond) {
        try {
            // iMillisecond is passed unchanged as the maximum inactivity before the device locks.
            getDevicePolicyManager().setMaximumTimeToLock(getDeviceAdminComponent(), iMillisecond);
        } catch (SecurityException ex) {
            Logger.warning(DeviceAdministrator.class, "setDeviceLockTime", ex);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setDeviceLockTime", e);
        }
    }

    /**
     * returns whether the device storage is encrypted
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean isDeviceEncrypted() {
        boolean result = false;

        try {
            // Any status other than unsupported or inactive counts as encrypted, so encryption
            // that is still activating already returns true. Below API 14 the result stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                int status = getDevicePolicyManager().getStorageEncryptionStatus();

                result = (status != DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED)
                        && (status != DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE);
            }
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "isDeviceEncrypted", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "isDeviceEncrypted", e);
        }
        return result;
    }

    /*
     * wipes the device, with wipeEXT also the external storage
     */
    public void factoryReset(boolean wipeEXT) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            if (wipeEXT) {
                dpm.wipeData(DevicePolicyManager.WIPE_EXTERNAL_STORAGE);
            } else {
                dpm.wipeData(0);
            }
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "factoryReset", e);
        }
    }

    public void lockDeviceNow() {
        try {
            // Locking is attempted only with an active admin; Throwable is caught, so even errors
            // are logged rather than thrown.
            if (isDeviceAdminEnabled()) {
                getDevicePolicyManager().lockNow();
            }
        } catch (Throwable t) {
            Logger.error(DeviceAdministrator.class, "lockDeviceNow()", t);
        }
    }

    public Class<? extends DeviceAdminReceiver> getAdminReceiverClass() {
        return m_adminReceiverClass;
    }

    /**
     * Returns true only when the call did not throw; IllegalArgumentException, which the platform
     * raises for an unknown quality constant, is logged separately.
     */
    public boolean setPasswordQualityPolicy(int passwordQuality) {
        boolean result = false;
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordQuality(getDeviceAdminComponent(), passwordQuality);
            result = true;
        } catch (IllegalArgumentException e) {
            Logger.warning(DeviceAdministrator.class, "setPasswordQualityPolicy() - unknown constant", e);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordQualityPolicy", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordQualityPolicy()", e);
        }
        return result;
    }

    /**
     * This setter and the minimum-character-count setters below share one pattern: they pass the
     * value for this admin component and log, rather than return, any failure, so the caller
     * cannot tell whether the policy took effect.
     */
    public void setPasswordMinimumLength(int length) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordMinimumLength(getDeviceAdminComponent(), length);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMinimumLength", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMinimumLength", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setPasswordMinimumLetters(int count) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            // Same handling as setPasswordMinimumLength; the count is passed through without range
            // checks.
            dpm.setPasswordMinimumLetters(getDeviceAdminComponent(), count);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMinimumLetters", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMinimumLetters", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setPasswordMinimumNumeric(int count) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordMinimumNumeric(getDeviceAdminComponent(), count);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMinimumNumeric", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMinimumNumeric", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setPasswordMinimumLowerCaseLetters(int count) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordMinimumLowerCase(getDeviceAdminComponent(), count);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMinimumLowerCaseLetters", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMinimumLowerCaseLetters", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setPasswordMinimumUpperCaseLetters(int count) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordMinimumUpperCase(getDeviceAdminComponent(), count);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMinimumUpperCaseLetters", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMinimumUpperCaseLetters", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setPasswordMinimumSymbols(int count) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordMinimumSymbols(getDeviceAdminComponent(), count);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMinimumSymbols", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMinimumSymbols", e);
        }
    }

    /**
     * After iAttempts failed unlock attempts the platform wipes the device; the value is passed
     * through unchecked.
     */
    public void setPasswordMaximumFailedAttempts(int iAttempts) {
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setMaximumFailedPasswordsForWipe(getDeviceAdminComponent(), iAttempts);
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordMaximumFailedAttempts", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordMaximumFailedAttempts", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean setPasswordExpiration(long expiration) {
        // Unlike most setters here, this one reports success: true only when
        // setPasswordExpirationTimeout did not throw. expiration is the timeout in milliseconds.
        boolean result = false;
        try {
            DevicePolicyManager dpm = getDevicePolicyManager();
            dpm.setPasswordExpirationTimeout(getDeviceAdminComponent(), expiration);
            result = true;
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "setPasswordExpiration", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "setPasswordExpiration", e);
        }
        return result;
    }

    /**
     * Passes through isActivePasswordSufficient, which the platform ties to an active admin; both
     * exception paths fall through to the final return.
     */
    public boolean isPasswordQualitySufficient() {
        try {
            return getDevicePolicyManager().isActivePasswordSufficient();
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "isPasswordQualitySufficient", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "isPasswordQualitySufficient", e);
        }
        // returns true if we failed to get the information
        return true;
    }

    /**
     * Works from the time returned by getPasswordExpiration: 0 leaves the result false, a negative
     * value counts as expired, and a positive one is compared with the current time from the Tools
     * service. For example, expiration 1000 with now 1500 gives -500 and true.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean isPasswordExpired() {
        boolean result = false;

        try {
            long expiration = getDevicePolicyManager().getPasswordExpiration(getDeviceAdminComponent());
            if (expiration != 0) {
                if (expiration >= 0) {
                    Tools tools = AndroidApiServiceManager.get(Tools.class);
                    result = expiration - tools.getTimeInMiliseconds() < 0;
                } else {
                    result = true;
                }
            }
        } catch (SecurityException e) {
            // this exception can occur and it's fine ..
            Logger.warning(DeviceAdministrator.class, "isPasswordExpired", e);
        } catch (Exception e) {
            Logger.error(DeviceAdministrator.class, "isPasswordExpired", e);
        }
        return result;
    }

    /**
     * Not wrapped in try/catch, so any exception from the platform reaches the caller; it can be
     * called only on API 29 and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public int getPasswordComplexity() {
        return getDevicePolicyManager().getPasswordComplexity();
    }
}
