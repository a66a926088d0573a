package com.quanorix.commoncore.androidapi;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.loggerv2.Logger;

/**
 * Encapsulates the Android Role APIs. SDK 29 (Android 10) introduced a new @ref RoleManager "RoleManager" to allow apps handling more "core" functions on the device.
 * In case SDK version is 29 or above then this class uses API available in SDK 29 to check roles of this application.
 * For SDK below 29 this class provides the same functionality based on decision tree.
 * This class calls APIs that may vary across different vendors/devices/versions.
 */
public class Roles implements IAndroidApi {
    /**
     * Get an instance of the system-level RoleManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final RoleManager getRoleManager() {
        // Stays null if the lookup throws. The failure is logged and null is returned, so callers
        // must be ready for null.
        RoleManager roleManager = null;

        try
        {
            final Context applicationContext = ApplicationComponents.getApplicationContext();
            roleManager = (RoleManager)applicationContext.getSystemService(Context.ROLE_SERVICE);
        }
        catch (Throwable e) {
            Logger logger = Logger.asError();
            logger.set(Roles.class);
            logger.set(e);
            logger.log("getRoleManager");
        }

        return roleManager;
    }    

    /**
     * Gets an instance of the system-level TelecomManager, which is used to interact with the Telecom(phony) services.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final TelecomManager getTelecomManager() {
        // Same contract as getRoleManager: null on any failure, after logging.
        TelecomManager telecomManager = null;

        try
        {
            final Context applicationContext = ApplicationComponents.getApplicationContext();
            telecomManager = (TelecomManager)applicationContext.getSystemService(Context.TELECOM_SERVICE);
        }
        catch (Throwable e) {
            Logger logger = Logger.asError();
            logger.set(Roles.class);
            logger.set(e);
            logger.log("getTelecomManager");
        }

        return telecomManager;
    }    

    /**
     * Determine whether a specific role is available to be held on this device.
     * @param roleName Role name which should be checked against device
     */
    public boolean isRoleAvailable(String roleName) {
        // Q is SDK 29. From there the platform RoleManager answers; below it the per-role version
        // table in isRoleAvailableLegacy answers.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? isRoleAvailableApi29(roleName)
                : isRoleAvailableLegacy(roleName);
    }

    /**
     * Call isRoleAvailable in RoleManager class
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final boolean isRoleAvailableApi29(String roleName) {
        RoleManager roleManager = getRoleManager();
        return roleManager.isRoleAvailable(roleName);
    }

    /**
     * Determines availability for each role name with respect to Build.VERSION
     */
    public final boolean isRoleAvailableLegacy(String roleName) {
        // Switching on a String throws NullPointerException for a null roleName. Any role not
        // listed here falls through to false.
        switch (roleName) {
            case RoleManager.ROLE_SMS:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            case RoleManager.ROLE_DIALER:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            case RoleManager.ROLE_HOME:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            case RoleManager.ROLE_BROWSER:
            case RoleManager.ROLE_ASSISTANT:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }
        return false;
    }

    /**
     * Determine whether a specific role is held by this application.
     * @param roleName Role name which should be checked against device
     */
    public boolean isRoleHeld(String roleName) {
        // Same SDK 29 split as isRoleAvailable.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? isRoleHeldApi29(roleName)
                : isRoleHeldLegacy(roleName);
    }

    /**
     * Call isRoleHeld in RoleManager class
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final boolean isRoleHeldApi29(String roleName) {
        RoleManager roleManager = getRoleManager();
        return roleManager.isRoleHeld(roleName);
    }

    /**
     * Determines if role is held for each role name with respect to Build.VERSION
     */
    public final boolean isRoleHeldLegacy(String roleName) {
        switch (roleName) {
            case RoleManager.ROLE_SMS:
                // equals is called on our own package name, so a null default SMS package gives
                // false rather than an exception.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && ApplicationComponents.getApplicationContext().getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(ApplicationComponents.getApplicationContext()));
            case RoleManager.ROLE_DIALER:
                // The default dialer query needs API 23 (M). On older devices the role counts as
                // not held.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ApplicationComponents.getApplicationContext().getPackageName().equals(getTelecomManager().getDefaultDialerPackage());
            case RoleManager.ROLE_HOME:
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                // MATCH_DEFAULT_ONLY limits the match to activities declaring CATEGORY_DEFAULT.
                // Null means nothing matched, which counts as not held.
                ResolveInfo resolveInfo = ApplicationComponents.getApplicationContext().getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo == null) {
                    return false;
                }
                return ApplicationComponents.getApplicationContext().getPackageName().equals(resolveInfo.activityInfo.packageName);
            case RoleManager.ROLE_BROWSER:
                Intent getDefaultBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
                ResolveInfo defaultBrowserResolveInfo = ApplicationComponents.getApplicationContext().getPackageManager().resolveActivity(getDefaultBrowserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (defaultBrowserResolveInfo == null) {
                    return false;
                }
                return ApplicationComponents.getApplicationContext().getPackageName().equals(defaultBrowserResolveInfo.activityInfo.packageName);
            case RoleManager.ROLE_ASSISTANT:
                // Resolved like the browser: the role counts as held only when this package is the
                // single preferred ACTION_ASSIST handler.
                Intent getDefaultAssistantIntent = new Intent(Intent.ACTION_ASSIST);
                ResolveInfo defaultAssistantResolveInfo = ApplicationComponents.getApplicationContext().getPackageManager().resolveActivity(getDefaultAssistantIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (defaultAssistantResolveInfo == null) {
                    return false;
                }
                return ApplicationComponents.getApplicationContext().getPackageName().equals(defaultAssistantResolveInfo.activityInfo.packageName);
        }
        return false;
    }

    @Override
    public void onComponentDestroy() {
        IAndroidApi.super.onComponentDestroy();
    }
}
