/*
 * Wraps DevicePolicyManager calls that act for a device-owner admin component, covering backup,
 * reboot, user restrictions, secure settings, package suspension, lock-task packages, location,
 * permission grant states and system update policies. Most setters first call isEnabled2, which
 * asks whether the package reported by currentUser is device owner, and do nothing when it is not.
 * Most of them log failures and swallow them. Restrictions cleared through addRestriction are
 * recorded in a shared list, so removeRestriction puts back only those. A system update policy
 * flows from UpdatePolicySettings through createSystemUpdatePolicy and applyFreezePeriods into
 * setSystemUpdatePolicy.
 */
package app.devicepolicy;

import android.app.admin.DevicePolicyManager;
import android.app.admin.FreezePeriod;
import android.app.admin.SystemUpdateInfo;
import android.app.admin.SystemUpdatePolicy;
import android.content.ComponentName;
import android.os.UserManager;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;
import device2.FreezePeriod2;
import device2.TimeWindow;
import app.model.UpdatePolicySettings;
import com.quanorix.commoncore.androidapi.PackageManager;

import java.time.MonthDay;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DeviceAdminPolicy implements IAndroidApi {

    public final ComponentName adminComponent;
    /**
     * Source of the package name that is checked for device-owner status and cleared as owner.
     */
    public final PackageManager currentUser;
    public final DevicePolicyManager devicePolicyManager;
    // restriction keys cleared by addRestriction and put back by removeRestriction
    public final List<String> restrictions = new LinkedList();
    public final UserManager userManager;

    public DeviceAdminPolicy(ComponentName componentName, DevicePolicyManager devicePolicyManager, UserManager userManager, PackageManager currentUser) {
        this.adminComponent = componentName;
        this.devicePolicyManager = devicePolicyManager;
        this.userManager = userManager;
        this.currentUser = currentUser;
    }

    /**
     * Sets grant state 1, the platform's granted state, with no device-owner check and no catch,
     * so failures reach the caller; tryGrantPermission wraps it. The first argument fills the
     * package-name slot.
     */
    public final boolean grantPermission(String permission, String permissionName) {
        return this.devicePolicyManager.setPermissionGrantState(this.adminComponent, permission, permissionName, 1);
    }

    public boolean isBackupEnabled() {
        if (!isEnabled2()) {
            return true;
        }
        // Any failure of the query is reported as false.
        try {
            return this.devicePolicyManager.isBackupServiceEnabled(this.adminComponent);
        } catch (Throwable e) {
            Logger.asError().set(getClass()).set(e).log("197b40ddfdedd0ec87c8b2d9df25d1429ff2fcf9f2f856f29d65b1d6e114fc23");
            return false;
        }
    }

    /**
     * Throws whatever the platform throws; callers go through isEnabled2, which turns failures
     * into false.
     */
    public final boolean isDeviceOwner() {
        return this.devicePolicyManager.isDeviceOwnerApp(this.currentUser.getPackageName());
    }

    /**
     * This gate re-queries device-owner status on every call instead of caching it, so a loss of
     * ownership takes effect at once. A SecurityException is logged as a warning and any other
     * exception as an error, and both yield false.
     */
    public boolean isEnabled2() {
        try {
            return isDeviceOwner();
        } catch (SecurityException e) {
            Logger.asWarn().set(getClass()).set(e).log("isEnabled()");
            return false;
        } catch (Exception e) {
            Logger.asError().set(getClass()).set(e).log("fa887df28c5959ac531a108637858f6f3fbe2e71c86623d11af9c6e619bf4bf4");
            return false;
        }
    }

    @Override
    public boolean isAvailable() {
        // For IAndroidApi, availability means device-owner status.
        return isEnabled2();
    }

    public boolean hasPendingSystemUpdate() {
        if (!isEnabled2()) {
            return false;
        }
        try {
            SystemUpdateInfo pendingSystemUpdate = this.devicePolicyManager.getPendingSystemUpdate(this.adminComponent);
            // The platform returns null when no update is pending, so only a non-null info means
            // one is waiting.
            return pendingSystemUpdate != null;
        } catch (Throwable e) {
            Logger.asError().set(e).log("3c805f68830f87246543989dd39a95c5bfb678ceec84017577475e03e85f6072");
            return false;
        }
    }

    // clears a restriction the user currently has and remembers it
    public void addRestriction(String restrictionKey) {
        if (isEnabled2()) {
            try {
                // The contains check stops a repeat call from recording the key twice, and
                // hasUserRestriction keeps the list to restrictions that were actually in force.
                // Example: a key the user has is cleared and stored, and a second call with it
                // does nothing.
                if (!this.restrictions.contains(restrictionKey) && this.userManager.hasUserRestriction(restrictionKey)) {
                    setUserRestriction(restrictionKey, false);
                    this.restrictions.add(restrictionKey);
                }
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).set("restrictionKey", restrictionKey).log("b3fe6a2a0254ec6d605af4540f3cc83553280170be369fdb84a4f4a3b8c71514");
            }
        }
    }

    /**
     * A true result means only that the reboot request was issued without throwing.
     */
    public boolean reboot() {
        if (!isAvailable()) {
            return false;
        }
        try {
            this.devicePolicyManager.reboot(this.adminComponent);
            return true;
        } catch (Throwable e) {
            Logger.asError().set(getClass()).set(e).log("860fdcb2ac44be0949459d7d5e0ba722bd0339664b220a8cd1c6891984dd9e06");
            return false;
        }
    }

    /**
     * Gives up device-owner status for the package from currentUser; after that, isEnabled2
     * returns false and the gated methods do nothing.
     */
    public void removeDeviceOwner2() {
        if (isEnabled2()) {
            try {
                clearDeviceOwner();
            } catch (SecurityException e) {
                Logger.asWarn().set(getClass()).set(e).log("removeDeviceOwner()");
            } catch (Exception e) {
                Logger.asError().set(getClass()).set(e).log("1dd2c34a984efcd133e405840179e08a3cd2ffa7546a690bc640eb29dbb52d22");
            }
        }
    }

    /**
     * Neither gated nor guarded, so exceptions reach the caller.
     */
    public final void clearDeviceOwner() {
        this.devicePolicyManager.clearDeviceOwnerApp(this.currentUser.getPackageName());
    }

    public void clearSystemUpdatePolicy() {
        if (isEnabled2()) {
            try {
                // A null policy removes any system update policy set earlier.
                this.devicePolicyManager.setSystemUpdatePolicy(this.adminComponent, null);
            } catch (Throwable e) {
                Logger.asError().set(e).log("717549f7ba7fc31e65e1b132030619f4fab8984ed1219a0271c209da1542455a");
            }
        }
    }

    // invalid periods are logged and skipped
    public final List<FreezePeriod> toFreezePeriods(List<FreezePeriod2> freezePeriods) {
        ArrayList periods = new ArrayList();
        // Each entry is converted on its own, so a bad entry drops only itself. Start 12/20 and
        // end 1/5 become MonthDay DEC-20 and JAN-5, while month 13 or February 30 makes
        // MonthDay.of throw and the entry is skipped. An empty input gives an empty list.
        for (FreezePeriod2 next : freezePeriods) {
            try {
                periods.add(new FreezePeriod(MonthDay.of(next.getStartMonth(), next.getStartDay()), MonthDay.of(next.getEndMonth(), next.getEndDay())));
            } catch (Throwable e) {
                Logger.asError().set(e).set(getClass()).set("freeze periods", freezePeriods).log("3d20904cc55591d5eaab3d56aabc1d3ac77b4b682cce69d210a0fdc33a4afaf7");
            }
        }
        return periods;
    }

    /**
     * Not gated by isEnabled2 and not caught, so platform exceptions reach the caller.
     */
    public int getPermissionGrantState(String packageName, String permission) {
        return this.devicePolicyManager.getPermissionGrantState(this.adminComponent, packageName, permission);
    }

    // puts back a restriction earlier cleared by addRestriction
    public void removeRestriction(String restrictionKey) {
        if (isEnabled2()) {
            try {
                // Only keys recorded by addRestriction are re-added. The key then leaves the list,
                // so a repeat call does nothing.
                if (this.restrictions.contains(restrictionKey)) {
                    setUserRestriction(restrictionKey, true);
                    this.restrictions.remove(restrictionKey);
                }
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).set("restrictionKey", restrictionKey).log("c4f8ecdf2b4bfe2268fc3e5968b0f799c20a2076b3be0c50a8e487b67b750a71");
            }
        }
    }

    public final SystemUpdatePolicy createSystemUpdatePolicy(Integer type, TimeWindow timeWindow) {
        try {
            // Type 1 gives automatic install, 2 a daily window and 3 postponed install; any other
            // value is logged and gives null. A null type throws at intValue and is caught, so it
            // also returns null.
            int intValue = type.intValue();
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue != 3) {
                        Logger.asError().set(getClass()).set("System management type", type).log("1ba829f30f5bdb014075c7333ffb6d16a2d896e5b762153e02db46fd3eefa640");
                        return null;
                    }
                    return SystemUpdatePolicy.createPostponeInstallPolicy();
                }
                // Window hours become minutes after midnight, as the platform expects: start 2 and
                // end 4 give 120 and 240. For type 2, a null timeWindow throws here and the catch
                // returns null.
                return SystemUpdatePolicy.createWindowedInstallPolicy(timeWindow.getWindowStartHour() * 60, timeWindow.getWindowEndHour() * 60);
            }
            return SystemUpdatePolicy.createAutomaticInstallPolicy();
        } catch (Throwable e) {
            Logger.asError().set(e).set(getClass()).log("1ba829f30f5bdb014075c7333ffb6d16a2d896e5b762153e02db46fd3eefa640");
            return null;
        }
    }

    public void setBackupEnabled(boolean isEnabled) {
        if (isEnabled2()) {
            try {
                this.devicePolicyManager.setBackupServiceEnabled(this.adminComponent, isEnabled);
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).log("5f25dd0704cee228db6c3bbec3c2aaa647d4d4b21b63b9293729ec2c14210d40");
            }
        }
    }

    public final void applyFreezePeriods(SystemUpdatePolicy policy, List<FreezePeriod2> freezePeriods) {
        // A null policy, which comes from an unknown or failing type, is passed over. If setting
        // the periods throws, the exception is logged and buildSystemUpdatePolicy still returns
        // the policy.
        if (policy != null) {
            try {
                policy.setFreezePeriods(toFreezePeriods(freezePeriods));
            } catch (Throwable e) {
                Logger.asError().set(e).set(getClass()).set("Freeze periods", freezePeriods).log("bb100b2bd69545f198981a6ff7cfc3a71b2be4d1ea56034cc82e6eeccbfc1bf7");
            }
        }
    }

    public void setLocationEnabled(boolean isEnabled) {
        DevicePolicyManager devicePolicyManager;
        // Unlike the other setters this one has no try block, so a platform exception reaches the
        // caller.
        if (isEnabled2() && (devicePolicyManager = this.devicePolicyManager) != null) {
            devicePolicyManager.setLocationEnabled(this.adminComponent, isEnabled);
        }
    }

    /**
     * Freeze periods can be attached only once a policy object exists, hence this order. A null
     * result goes on to setSystemUpdatePolicy, where it removes any existing policy just as
     * clearSystemUpdatePolicy does.
     */
    public final SystemUpdatePolicy buildSystemUpdatePolicy(UpdatePolicySettings settings) {
        SystemUpdatePolicy policy = createSystemUpdatePolicy(settings.getType(), settings.getInstallWindow());
        applyFreezePeriods(policy, settings.getFreezePeriods());
        return policy;
    }

    public void setPackagesSuspended(List<String> packageNames, boolean toSuspend) {
        if (isEnabled2()) {
            try {
                // The list is copied into a sized array because the platform call takes String[];
                // an empty list sends an empty array.
                String[] names = new String[packageNames.size()];
                packageNames.toArray(names);
                this.devicePolicyManager.setPackagesSuspended(this.adminComponent, names, toSuspend);
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).log("82111c218399afbdb71639504c4fdef95ef2a745e7ee3b59cd4949360a2a7385");
            }
        }
    }

    public void setSecureSetting(String settingKey, String value) {
        if (isEnabled2()) {
            try {
                this.devicePolicyManager.setSecureSetting(this.adminComponent, settingKey, value);
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).set("settingKey", settingKey).log("a5036f5d96fd58479eb5aaafdf8d14ed6a1c7b77d498cbcf683149ab3c811231");
            }
        }
    }

    public void setSystemUpdatePolicy(UpdatePolicySettings settings) {
        if (isEnabled2()) {
            try {
                // Building runs inside the try, so a null settings object, which fails in
                // buildSystemUpdatePolicy, is caught and logged here.
                this.devicePolicyManager.setSystemUpdatePolicy(this.adminComponent, buildSystemUpdatePolicy(settings));
            } catch (Throwable e) {
                Logger.asError().set(e).log("4f41943a4420a0d1942cc711597f4b6e716619bcb5aa6b65fd74bf31f153264d");
            }
        }
    }

    /**
     * true adds the restriction for the user and false clears it; addRestriction passes false and
     * removeRestriction passes true.
     */
    public void setUserRestriction(String restrictionKey, boolean enabled) {
        if (isEnabled2()) {
            DevicePolicyManager devicePolicyManager = this.devicePolicyManager;
            try {
                if (enabled) {
                    devicePolicyManager.addUserRestriction(this.adminComponent, restrictionKey);
                } else {
                    devicePolicyManager.clearUserRestriction(this.adminComponent, restrictionKey);
                }
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).set("restrictionKey", restrictionKey).log("205967e16f6b1b350640829322b6418d506cfadc79aa8fe44ee2a9a5e8102f8d");
            }
        }
    }

    // grant state 0 returns the permission to its default state
    public boolean resetPermission(String packageName, String permission) {
        return this.devicePolicyManager.setPermissionGrantState(this.adminComponent, packageName, permission, 0);
    }

    public void setLockTaskPackages(String[] packages) {
        if (isEnabled2()) {
            try {
                // The array is passed as given, and the platform replaces the whole lock-task
                // allow-list with it.
                this.devicePolicyManager.setLockTaskPackages(this.adminComponent, packages);
            } catch (Throwable e) {
                Logger.asError().set(getClass()).set(e).log("f4ae95fb5bfe7e6edb3fe6a7910189a488b249eddaee7d85f0524f18885d677b");
            }
        }
    }

    /**
     * Catches Exception rather than Throwable, so Errors still propagate. A failure is logged with
     * the permission name and returns false, the same value as a refused grant.
     */
    public boolean tryGrantPermission(String packageName, String permissionName) {
        try {
            return grantPermission(packageName, permissionName);
        } catch (Exception e) {
            Logger.asError().set(getClass()).set(e).set("permissionName", permissionName).log("e0eac8969b35e6d49c1e80deafb04115141bd3483ddd80167554f563aa5ede2c");
            return false;
        }
    }
}
