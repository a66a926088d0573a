/*
 * Drives each runtime permission group through grant, filter and fallback steps via the device
 * admin policy. For each group, grantPermissions reports the whole group as failed at the first
 * permission not in granted state, and filterNotAllowed narrows that through PackageChecker. A
 * failed group triggers a one-time reinstall requesting every group's permissions, or, once the
 * reinstall flag is set, a denyPermission call per permission. Event handlers rerun the grants
 * when device owner status arrives, check that status on request and drop it on uninstall.
 */
package devicecontrol;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.components.ApplicationComponents;

import android.app.admin.DevicePolicyManager;

import com.quanorix.framework.commands.Handler;

import analytics.PackageChecker;
import app.choice.SyncProfile;
import app.devicepolicy.DeviceAdminPolicy;
import app.events3.EventKeys;
import app.features.FeatureFlags;
import app.inject2.AppServices;
import app.overlay.ActivityLauncher;
import app.permission8.PermissionGroups;
import appsettings.AppSettingKeys;
import device2.AppInstaller;
import deviceowner.DeviceOwnerLog;
import com.quanorix.framework.commands.CommandHelper;
import featuremodules.BaseModule;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Grants the permissions needed by the product while it is device owner.
 */
public class PermissionGrantController extends BaseModule {

    @Override
    public void onInit() {
        super.onInit();

        DeviceAdminPolicy deviceAdminPolicy = getDeviceAdminPolicy();
        if (deviceAdminPolicy.isEnabled2()) {// Required for permission modifications
            refreshPermissions();
            // Backup is switched on only when currently off, so a repeated init makes no policy
            // write.
            ensureBackupEnabled();
        }
    }

    public final void ensureBackupEnabled() {
        DeviceAdminPolicy deviceAdminPolicy = getDeviceAdminPolicy();
        if (!deviceAdminPolicy.isBackupEnabled()) {
            deviceAdminPolicy.setBackupEnabled(true);
        }
    }

    public final void refreshPermissions() {
        String eupPackage = BuildInfo.getPackageName();
        List<SyncProfile> permissionGroups = new LinkedList<>();
        permissionGroups.add(PermissionGroups.CONTACTS);
        permissionGroups.add(PermissionGroups.LOCATION);
        permissionGroups.add(PermissionGroups.STORAGE);
        permissionGroups.add(PermissionGroups.getPhoneGroup());
        FeatureFlags.isEnterpriseEdition();

        // The reinstall flag is shared across iterations. Example: on a first run, CONTACTS fails,
        // so the app reinstalls and skips the fallback; LOCATION then fails too, sees the flag
        // already set, and denyPermission runs for its permissions.
        for (SyncProfile permissionGroup : permissionGroups) {
            LinkedList<String> notGrantedPackages = grantPermissions(eupPackage, permissionGroup.getTags());
            notGrantedPackages = filterNotAllowed(notGrantedPackages);
            if (!notGrantedPackages.isEmpty() && !reinstallIfNeeded()) {
                // fallback
                unlockPermissions(eupPackage, notGrantedPackages);
            }
        }
    }


    public final LinkedList<String> filterNotAllowed(LinkedList<String> notGrantedPackages) {
        LinkedList<String> transactionList = new LinkedList<>();
        // All or nothing: the whole list is kept when PackageChecker does not contain every entry;
        // otherwise an empty list is returned and the group counts as handled.
        if (!((PackageChecker) getComponent(PackageChecker.class)).containsAllPackages(notGrantedPackages)) {
            transactionList.addAll(notGrantedPackages);
        }
        return transactionList;
    }

    public final DeviceAdminPolicy getDeviceAdminPolicy() {
        return (DeviceAdminPolicy) ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class);
    }

    public final Set<String> getAllPackages() {
        Set<String> packages = new HashSet<>();
        // A set, so a tag shared by several groups is passed to the installer once.
        for (SyncProfile group : (List<SyncProfile>) PermissionGroups.getAllGroups()) {
            packages.addAll(group.getTags());
        }
        return packages;
    }

    /**
     * Grants all permissions of list if possible. The process stops on first not possible permission
     * modification.
     *
     * @return the whole list if a permission is not granted, else an empty list
     */
    public final LinkedList<String> grantPermissions(String eupPackage, List<String> permissions) {
        LinkedList<String> transactionList = new LinkedList<>();

        for (String permission : permissions) {
            // The decision uses the grant state read back afterwards, not the boolean from
            // tryGrantPermission; both are logged so they can be compared.
            boolean res = getDeviceAdminPolicy().tryGrantPermission(eupPackage, permission);
            int grantedResult = getDeviceAdminPolicy().getPermissionGrantState(eupPackage, permission);

            Logger.asType(Type.VERBOSE).set(DeviceOwnerLog.class).set("Permission", permission)
                    .set("grantedResult", res).set("grantedStateReal", grantedResult)
                    .log("grantPermission");
            if (grantedResult != DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED) {
                // Adds the full input list, including permissions already granted earlier in this
                // loop.
                transactionList.addAll(permissions);
                break;
            }
        }

        return transactionList;
    }

    /**
     * Reinstalls the application once with the packages of all permission groups.
     */
    public final boolean reinstallIfNeeded() {
        Set<String> packages = getAllPackages();
        SettingsServiceModule settings = (SettingsServiceModule) getComponent(SettingsServiceModule.class);
        // The flag is written before the install call, so only one reinstall is attempted even if
        // the install does not complete; true means a reinstall was started and the caller skips
        // its fallback.
        if (!(Boolean) settings.get(AppSettingKeys.REINSTALL_PERFORMED)) {
            settings.write(AppSettingKeys.REINSTALL_PERFORMED, true);// Ensure reinstall only once
            Logger.asType(Type.VERBOSE).set(DeviceOwnerLog.class).log("performingReinstall");

            ((AppInstaller) AppServices.findDependency(AppInstaller.class)).installApkWithPermissions(
                    getApplicationContext().getApplicationInfo().publicSourceDir,
                    BuildInfo.getPackageName(),
                    packages);
            return true;
        }
        return false;
    }

    /**
     * Calls denyPermission for each permission and only logs the outcome; failures are neither
     * retried nor reported to the caller.
     */
    public final void unlockPermissions(String eupPackage, LinkedList<String> notGrantedPermissions) {
        for (String permission : notGrantedPermissions) {
            boolean setResult = getDeviceAdminPolicy().denyPermission(eupPackage, permission);
            Logger.asType(Type.VERBOSE).set(DeviceOwnerLog.class).set("Permission", permission)
                    .set("result", setResult).log("unlockModificationOfPermission");
        }
    }

    @SuppressWarnings("unused")
    @Handler(declaredIn = EventKeys.class, key = "DEVICE_OWNER_GRANTED")
    public void onDeviceOwnerGranted() {
        refreshPermissions();
    }

    @Handler(declaredIn = EventKeys.class, key = "CHECK_DEVICE_OWNER_GRANTED")
    private void onCheckDeviceOwnerGranted() {
        DeviceAdminPolicy deviceAdminPolicy = getDeviceAdminPolicy();
        // Nothing happens unless the app is device owner; then the granted event fires and the
        // main activity starts unless isFeatureEnabledSetting returns true.
        if (deviceAdminPolicy.isEnabled2()) {
            CommandHelper.fireEvent(EventKeys.deviceOwnerGranted);

            if (!isFeatureEnabledSetting()) {
                ActivityLauncher.startMainActivity();
            }
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "UNINSTALL_REQUESTED")
    private void onUninstallRequested() {
        // Drops device owner status through the policy when an uninstall is requested.
        getDeviceAdminPolicy().removeDeviceOwner2();
    }
}
