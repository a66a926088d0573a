/*
 * Collects facts about installed Android packages from PackageManager, DevicePolicyManager and
 * InputMethodManager, and packs them into ApplicationRecord objects or plain lists. The managers
 * and three package lists (home screen, device admins, store installers) are fetched lazily on
 * first use and kept in fields. Later calls on the same instance reuse them and miss any change
 * made on the device afterwards. Failures are logged rather than thrown, so lookups return null,
 * false or whatever was gathered before the error.
 */
package app.phone.apps;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.guard.ApplicationRecord;

import app.guard.PermissionFlags;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import com.quanorix.utilities.StringUtils;

public class PhoneAppInspector {
    public static final Set systemPackages = new HashSet(Arrays.asList("com.android", "android", "com.google.android.dialer"));
    public static final Set settingsPackages = new HashSet(Arrays.asList("com.android.settings", "com.android.vending", "com.android.chrome"));
    public Context context;
    public PackageManager packageManager;
    public DevicePolicyManager devicePolicyManager;
    /**
     * Lazy caches: null means not yet built, and once a list is built it is never rebuilt.
     */
    public LinkedList homePackages;
    public LinkedList adminPackages;
    public LinkedList systemStorePackages;

    /**
     * Fixed package names that getAllPhoneCallApps2 always places first, whatever the device
     * reports.
     */
    public List dialerPackages = Arrays.asList(new String[]{"com.google.android.incallui", "com.google.android.dialer", "com.android.incallui", "com.samsung.android.incallui", "com.samsung.android.app.telephonyui", "com.samsung.android.dialer", "com.android.emergency"});

    public PhoneAppInspector(Context context) {
        this.context = context;
    }

    /**
     * Starts from dialerPackages, then appends the getPath value of each app that answers a call
     * intent or the emergency dialer intent. uniquePaths spans both queries, so an app matched
     * twice adds one entry; new paths are not checked against the seeded names.
     */
    public List getAllPhoneCallApps2() {
        LinkedList result = new LinkedList(dialerPackages);
        try {
            // The CALL action with a tel: URI resolves only activities registered to place calls.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:123456"));
            PackageManager packageManager = this.getPackageManager();
            List<ResolveInfo> resolv = packageManager.queryIntentActivities(intent, 0);

            HashMap<String, String> uniquePaths = new HashMap<>();
            for (ResolveInfo rslv : resolv) {
                ApplicationInfo info = rslv.activityInfo.applicationInfo;
                ApplicationRecord applicationRecord = new ApplicationRecord(info.loadLabel(packageManager).toString(), info.sourceDir, info.packageName);
                if (uniquePaths.put(applicationRecord.getPath(), applicationRecord.getPath()) == null) {
                    result.add(applicationRecord.getPath());
                }
            }

            resolv = packageManager.queryIntentActivities(new Intent("com.android.phone.EmergencyDialer.DIAL", Uri.parse("tel:911")), 0);
            for (ResolveInfo rslv : resolv) {
                ApplicationInfo info = rslv.activityInfo.applicationInfo;
                ApplicationRecord applicationRecord = new ApplicationRecord(info.loadLabel(packageManager).toString(), info.sourceDir, info.packageName);
                if (uniquePaths.put(applicationRecord.getPath(), applicationRecord.getPath()) == null) {
                    result.add(applicationRecord.getPath());
                }
            }

            return result;
        } catch (Exception ex) {
            // Any failure returns the list as filled so far, which at least holds the seeded
            // names.
            Logger.asType(Type.VERBOSE).set(PhoneAppInspector.class).set(ex).log("getAllPhoneCallApps() exception ");
        }
        return result;
    }

    /**
     * Uses flags 0 since only basic fields are read. Returns null, without logging, for an unknown
     * package, and also when a lookup fails before the record is built; a failure after
     * construction returns a partly set record.
     */
    public ApplicationRecord getBasicApplicationInfo2(String packageIdentifier) {
        ApplicationRecord applicationRecord = null;

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageIdentifier, 0);
            applicationRecord = new ApplicationRecord(packageInfo.applicationInfo.loadLabel(this.getPackageManager()).toString(), packageInfo.applicationInfo.sourceDir, packageIdentifier, packageInfo.versionName, packageInfo.versionCode);
            // setFlagTwo receives whether ApplicationInfo.FLAG_INSTALLED is set, since that is the
            // bit isPersistentApp tests.
            applicationRecord.setFlagTwo(this.isPersistentApp(packageInfo.applicationInfo));
            applicationRecord.setFlag1(this.isSystemApp(packageInfo.applicationInfo));
            applicationRecord.setFlag32(isOwnPackage(packageIdentifier));
            // setLabel receives the installer package name, which PackageManager reports as null
            // when no installer is recorded.
            applicationRecord.setLabel(this.getPackageManager().getInstallerPackageName(packageIdentifier));
            applicationRecord.setFlag64(hasLauncherActivity(packageIdentifier));
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        } catch (Throwable e) {
            Logger.asType(Type.VERBOSE).set(PhoneAppInspector.class).set(e).log("getBasicApplicationInfo() exception - " + packageIdentifier);
        }
        return applicationRecord;
    }

    /**
     * GET_PERMISSIONS is needed so requestedPermissions and requestedPermissionsFlags are filled
     * for combineFlags. Unlike the basic lookup, an unknown package is logged here as well, and
     * null is returned.
     */
    public ApplicationRecord getApplicationInfo2(String packageIdentifier) {
        ApplicationRecord applicationRecord = null;

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageIdentifier, PackageManager.GET_PERMISSIONS);
            applicationRecord = new ApplicationRecord(packageInfo.applicationInfo.loadLabel(this.getPackageManager()).toString(), packageInfo.applicationInfo.sourceDir, packageIdentifier, packageInfo.versionName, packageInfo.versionCode, 2);
            applicationRecord.setFlag1(this.isSystemApp(packageInfo.applicationInfo));
            applicationRecord.setFlag32(isOwnPackage(packageIdentifier));
            applicationRecord.setLabel(this.getPackageManager().getInstallerPackageName(packageIdentifier));
            applicationRecord.setFlag64(hasLauncherActivity(packageIdentifier));
            int flags = PermissionFlags.combineFlags(packageInfo.requestedPermissions, getRequestedPermissionsFlags(packageInfo));
            // active device administrators get an extra flag
            if (getDeviceAdminPackages().contains(packageIdentifier)) {
                // Example: combined flags 0x5 become 0x105.
                flags |= 0x100;
            }
            applicationRecord.setInstallFlags(flags);
            // Membership uses the cached home list, which also holds aliases made from activity
            // names ending in .GEL, so a package whose name equals such an alias counts too.
            applicationRecord.setFlag4(getHomeScreenPackages().contains(packageIdentifier));
            applicationRecord.setFlag128(this.isDefaultInputMethod(packageIdentifier));
            // flag16 is true when the installer package is not in the store list built by
            // getSystemStorePackages.
            applicationRecord.setFlag16(!this.getSystemStorePackages().contains(this.getPackageManager().getInstallerPackageName(packageIdentifier)));
        } catch (Throwable e) {
            Logger.asType(Type.VERBOSE).set(PhoneAppInspector.class).set(e).log("getApplicationInfo() exception - " + packageIdentifier);
        }

        return applicationRecord;
    }

    /**
     * Returns false both for a disabled app and for any lookup failure, including an unknown
     * package, so false does not prove the package exists.
     */
    public boolean isApplicationEnabled2(String packageIdentifier) {
        boolean enabled = false;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageIdentifier, 0);
            enabled = packageInfo.applicationInfo.enabled;
        } catch (Throwable e) {
            Logger.asType(Type.VERBOSE).set(PhoneAppInspector.class).set(e).log("isApplicationEnabled() exception - " + packageIdentifier);
        }

        return enabled;
    }

    /**
     * Decodes the fixed Base64 text as UTF-8; getSystemStorePackages uses the result as the
     * permission that marks a system app as a store.
     */
    public static String getPermissionName() {
        return new String(Base64.decode("YW5kcm9pZC5wZXJtaXNzaW9uLklOU1RBTExfUEFDS0FHRVM=", 0), StandardCharsets.UTF_8);
    }

    public final boolean isDefaultInputMethod(String packageIdentifier) {
        try {
            List<InputMethodInfo> inputMethodInfos = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getInputMethodList();
            for (InputMethodInfo info : inputMethodInfos) {
                // Input methods whose default resource id is 0 are skipped, so only those
                // declaring one are compared with the package; any failure yields false.
                if (info.getIsDefaultResourceId() == 0) {
                    continue;
                }
                if (StringUtils.isEqual(packageIdentifier, info.getPackageName())) {
                    return true;
                }
            }
        } catch (Throwable exception) {
            Logger.asWarn().set(PhoneAppInspector.class).set(exception).log("e1b482846a08f3846efba12323c691b37efed71e00c3d0197570848950fcb2ed");
        }

        return false;
    }

    public final int[] getRequestedPermissionsFlags(PackageInfo pkgInfo) {
        return pkgInfo.requestedPermissionsFlags;
    }

    /**
     * Built once. getActiveAdmins returns null when no admin is active, which leaves an empty list
     * cached, and admins added later are not seen by this instance.
     */
    public final List getDeviceAdminPackages() {
        if (this.adminPackages == null) {
            this.adminPackages = new LinkedList();
            List<ComponentName> activeAdmins = this.getDevicePolicyManager().getActiveAdmins();
            if (activeAdmins != null) {
                for (ComponentName componentName : activeAdmins) {
                    this.adminPackages.add(componentName.getPackageName());
                }
            }
        }
        return this.adminPackages;
    }

    public final DevicePolicyManager getDevicePolicyManager() {
        if (this.devicePolicyManager == null) {
            this.devicePolicyManager = (DevicePolicyManager) this.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        }
        return this.devicePolicyManager;
    }

    /**
     * Follows the same lazy pattern as getDevicePolicyManager; every package query in this class
     * goes through this cached PackageManager.
     */
    public final PackageManager getPackageManager() {
        if (this.packageManager == null) {
            this.packageManager = this.context.getPackageManager();
        }
        return this.packageManager;
    }

    public final boolean isSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public final boolean isPersistentApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_INSTALLED) != 0;
    }

    /**
     * True when the package has at least one MAIN activity in the LAUNCHER category.
     */
    public final boolean hasLauncherActivity(String string) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.setPackage(string);
        intent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> resolv = getPackageManager().queryIntentActivities(intent, 0);
        return !resolv.isEmpty();
    }

    /**
     * Lists the packages of activities that handle MAIN with the HOME category, leaving out
     * com.android.settings. For an activity named a.b.GEL, the alias a.b is added as well, so the
     * list mixes package names with names derived from activity classes.
     */
    public final List getHomeScreenPackages() {
        if (this.homePackages == null) {
            this.homePackages = new LinkedList();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.HOME");
            List<ResolveInfo> resolv = getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resolv) {
                String pkgName = getPackageName(resolveInfo);
                if (!"com.android.settings".equals(pkgName)) {
                    this.homePackages.add(pkgName);
                    String alias = getAliasName(resolveInfo);
                    if (alias != null) {
                        this.homePackages.add(alias);
                    }
                }
            }
        }
        return this.homePackages;
    }

    /**
     * Returns null unless the class name ends in .GEL. replace removes every .GEL occurrence, so
     * x.GEL.y.GEL becomes x.y.
     */
    public final String getAliasName(ResolveInfo info) {
        String name = info.activityInfo.name;
        if (name != null && name.endsWith(".GEL")) {
            return name.replace(".GEL", "");
        }
        return null;
    }

    public final String getPackageName(ResolveInfo info) {
        return info.activityInfo.packageName;
    }

    /**
     * Scans launcher activities of system apps and keeps those whose requested permissions include
     * getPermissionName(). It then appends any of the four fixed store names not already present,
     * so they are there even when the scan fails. Scan results are not deduplicated: a system app
     * with two launcher activities is added twice.
     */
    public final List getSystemStorePackages() {
        String[] systemStores = new String[]{"com.android.vending", "com.samsung.android.bixby.agent", "com.sec.android.app.samsungapps", "com.facebook.system"};
        if (this.systemStorePackages == null) {
            this.systemStorePackages = new LinkedList();
            try {
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                PackageManager packageManager = getPackageManager();
                List<ResolveInfo> resolv = packageManager.queryIntentActivities(intent, PackageManager.GET_PERMISSIONS);
                String permissionName = getPermissionName();
                for (ResolveInfo info : resolv) {
                    // The per-entry try lets one failing package be skipped without ending the
                    // scan.
                    try {
                        if (this.isSystemApp(info.activityInfo.applicationInfo)) {
                            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(info), PackageManager.GET_PERMISSIONS);
                            String[] requestedPermissions = packageInfo.requestedPermissions;
                            if (requestedPermissions != null && Arrays.asList(requestedPermissions).contains(permissionName)) {
                                systemStorePackages.add(getPackageName(info));
                            }
                        }
                    } catch (Exception ex) {
                        Logger.asType(Type.VERBOSE).set(PhoneAppInspector.class).set(ex).log("getSystemStoresPackagesSet() exception ");
                    }
                }
            } catch (Throwable ex) {
                Logger.asType(Type.VERBOSE).set(PhoneAppInspector.class).set(ex).log("getSystemStoresPackagesSet() exception ");
            }

            for (String systemStore : systemStores) {
                if (!systemStorePackages.contains(systemStore)) {
                    systemStorePackages.add(systemStore);
                }
            }
        }
        return this.systemStorePackages;
    }

    /**
     * A plain prefix test: com.example.app and com.examples both match. A null identifier throws,
     * and the callers' Throwable catch blocks log it.
     */
    public static boolean isOwnPackage(String packageIdentifier) {
        return packageIdentifier.startsWith("com.example");
    }

}
