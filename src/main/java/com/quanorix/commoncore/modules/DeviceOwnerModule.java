/*
 * When the app is device owner, this module grants itself runtime permissions and turns the backup
 * service on at init, and grants the permissions again when DEVICE_OWNER_GRANTED arrives.
 * CHECK_DEVICE_OWNER_GRANTED fires that event if ownership is active, and an uninstall request
 * removes device ownership. If any grant does not take effect, it tries a silent reinstall of the
 * app's own APK on API level Q. A persisted setting limits that reinstall to a single attempt.
 */
package com.quanorix.commoncore.modules;

import android.app.admin.DevicePolicyManager;
import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.EndpointPackageManager;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionDescriptors;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.settings.SettingKey;

import java.util.LinkedList;

public class DeviceOwnerModule extends ModuleBase {

    @Override
    public void onInit() {
        super.onInit();
        if (getDeviceOwner().isEnabled()) {
            autoGrantPermissions();
            applyBackupServiceRestriction();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "CHECK_DEVICE_OWNER_GRANTED")
    private void checkDeviceOwnerActivated() {
        if (getDeviceOwner().isEnabled()) {
            // Handlers for this key, including onDeviceAdminAdded here, grant the permissions
            // again.
            CommandHelper.fireEvent(EventCode.DEVICE_OWNER_GRANTED);
            if (!isSetupCompleted()) {
                // Brings the main screen forward only while setup is still incomplete.
                GuiTools.showMainActivity();
            }
        }
    }

    @Handler(declaredIn = EventCode.class, key = "DEVICE_OWNER_GRANTED")
    public void onDeviceAdminAdded() {
        autoGrantPermissions();
    }

    @Handler(declaredIn = EventCode.class, key = "UNINSTALL_REQUESTED")
    private void onUninstallRequest() {
        getDeviceOwner().removeDeviceOwner();
    }

    public final DeviceOwner getDeviceOwner() {
        return ApplicationComponents.getAndroidApi(DeviceOwner.class);
    }

    public final void autoGrantPermissions() {
        // Grant critical permissions.
        String packageName = ApplicationComponents.getAndroidApi(PackageManager.class).getPackageName();
        LinkedList<String> permissionList = new LinkedList<>();
        permissionList.addAll(EndpointPermissionDescriptors.PERMISSION_CONTACTS.getRequiredPermissions());
        permissionList.addAll(EndpointPermissionDescriptors.PERMISSION_LOCATION.getRequiredPermissions());
        permissionList.addAll(EndpointPermissionDescriptors.PERMISSION_STORAGE.getRequiredPermissions());
        permissionList.addAll(EndpointPermissionDescriptors.getPhonePermissionDescriptor().getRequiredPermissions());

        SecurityProductConfig securityProductConfig = SecurityProductConfig.getInstance();
        // SMS permissions are added only when an anti-theft SMS feature is on and SMS_TOOL_ENABLED
        // is off.
        boolean smsPermissionRequired = securityProductConfig.ANTITHEFT_SMS_COMMANDS_ENABLED
                || securityProductConfig.ANTITHEFT_TRUSTED_FRIEND_ENABLED;
        if (smsPermissionRequired && !securityProductConfig.SMS_TOOL_ENABLED) {
            permissionList.addAll(EndpointPermissionDescriptors.PERMISSION_SMS.getRequiredPermissions());
        }

        // A false result means at least one permission did not reach the granted state.
        if (!grantPermissions(packageName, permissionList)) {
            performSelfReinstallIfNeeded();
        }
    }

    public final boolean grantPermissions(String packageName, LinkedList<String> permissionList) {
        boolean isGranted = true;
        for (String permission : permissionList) {
            // Every permission is requested even after one fails. isGranted flips to false at the
            // first permission whose state is not PERMISSION_GRANT_STATE_GRANTED, and the
            // short-circuit then skips the remaining state queries. An empty list returns true.
            getDeviceOwner().grantPermission(packageName, permission);

            if (isGranted
                    && getDeviceOwner().getPackagePermissionState(packageName, permission)
                    != DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED) {
                isGranted = false;
            }
        }
        return isGranted;
    }

    public final void applyBackupServiceRestriction() {
        // Writes only when the service is off, so later init calls change nothing once it is
        // enabled.
        if (!getDeviceOwner().isBackupServiceEnabled()) {
            getDeviceOwner().setBackupServiceEnabled(true);
        }
    }

    public final void performSelfReinstallIfNeeded() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                !SettingsHelper.get(SettingKey.ANDROID_Q_DEVICE_OWNER_REINSTALL_PERFORMED)) {
            // The flag is stored before the install call, so the reinstall is not tried again even
            // if this attempt fails.
            SettingsHelper.set(SettingKey.ANDROID_Q_DEVICE_OWNER_REINSTALL_PERFORMED, true);
            ((EndpointPackageManager) ApplicationComponents.getAndroidApi(PackageManager.class)).tryInstallSilent(
                    getApplicationContext().getApplicationInfo().publicSourceDir,
                    ApplicationComponents.getAndroidApi(PackageManager.class).getPackageName());
        }
    }
}
