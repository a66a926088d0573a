/*
 * Answers questions about installed packages through the platform PackageManager,
 * DevicePolicyManager and InputMethodManager. The manager objects and three package lists (active
 * device admins, home launchers, system stores) are built on the first call that finds the field
 * null, then reused, so an existing instance does not see later installs or admin changes.
 * getApplicationInfo is the main consumer: it reads a PackageInfo and, when extended data is
 * requested, checks the package against each cached list. Lookups catch their own exceptions, log
 * them and return null, false or a partial list instead of throwing.
 */
package com.quanorix.commoncore.androidapi.pm;

import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.ApplicationPermissionsCategory;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PackageResolver {
	private static HashSet<String> m_systemPackageSet = new HashSet<>(Arrays.asList(new String[]{"com.android", "android", "com.google.android.dialer"}));
	public PackageManager m_pm;
	public LinkedList<String> m_systemStoresPackageSet;
	public LinkedList<String> m_homeLaunchersPackageSet;
	public DevicePolicyManager m_dpm;
	public LinkedList<String> m_deviceAdminPackageSet;
	private static HashSet<String> m_applicationsBlackList = new HashSet<>(Arrays.asList(new String[] {"com.android.settings", "com.android.vending", "com.android.chrome"}));
	/**
	 * Seeds every getAllPhoneCallApps result, ahead of the packages resolved at run time.
	 */
	public List<String> m_otherPhoneApps = Arrays.asList("com.google.android.incallui","com.android.incallui", "com.samsung.android.incallui", "com.samsung.android.app.telephonyui", "com.samsung.android.dialer", "com.android.emergency");

	/**
	 * Fetched from the application context on first use. Every other method goes through this
	 * getter rather than the field, so the field may start out null.
	 */
	public final PackageManager getPackageManager() {
		if (m_pm == null) {
			m_pm = ApplicationComponents.getApplicationContext().getPackageManager();
		}
		return m_pm;
	}

	/**
	 * Collects the package of each active admin component. When getActiveAdmins returns null, the
	 * cached list stays empty rather than null, so callers can call contains on it.
	 */
	public final List<String> getDeviceAdminPackageSet() {
		if (m_deviceAdminPackageSet == null) {
			m_deviceAdminPackageSet = new LinkedList<>();
			List<ComponentName> deviceAdminList = getDevicePolicyManager().getActiveAdmins();
			if (deviceAdminList != null) {
				for (ComponentName admin : deviceAdminList) {
					m_deviceAdminPackageSet.add(admin.getPackageName());
				}
			}
		}
		return m_deviceAdminPackageSet;
	}

	public final DevicePolicyManager getDevicePolicyManager() {
		if (m_dpm == null) {
			Object o = ApplicationComponents.getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
			m_dpm = (DevicePolicyManager) o;
		}
		return m_dpm;
	}

	/**
	 * Reads the resolved activity's class name, not its package. A name such as "a.b.Home.GEL"
	 * yields "a.b.Home". replace drops every ".GEL" occurrence, not only the trailing one. Any
	 * other name gives null.
	 */
	public final String getAlternativePackageName(ResolveInfo ri) {
		String name = ri.activityInfo.name;
		if (name != null && name.endsWith(".GEL"))
			return name.replace(".GEL", "");
		return null;
	}

	/**
	 * Resolves every activity that handles the HOME intent, skipping the settings package. It
	 * stores each package plus, when present, the name derived by getAlternativePackageName.
	 */
	public final List<String> getHomeLaunchersPackageSet() {
		if (m_homeLaunchersPackageSet == null) {
			m_homeLaunchersPackageSet = new LinkedList<>();
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_HOME);

			List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
			for (ResolveInfo ri : resolveInfoList) {
				String packageName = getPackageName(ri);
				if (!"com.android.settings".equals(packageName)) {
					m_homeLaunchersPackageSet.add(packageName);
					String altAsciiVersionOfPackageName = getAlternativePackageName(ri);
					if (altAsciiVersionOfPackageName != null)
						m_homeLaunchersPackageSet.add(altAsciiVersionOfPackageName);
				}
			}
		}
		return m_homeLaunchersPackageSet;
	}

	/**
	 * A system app counts as a store when one of its launcher activities belongs to a package that
	 * requests INSTALL_PACKAGES.
	 */
	public final List<String> getSystemStoresPackageSet() {
		if (m_systemStoresPackageSet == null) {
			m_systemStoresPackageSet = new LinkedList<>();

			try {
				Intent intent = new Intent(Intent.ACTION_MAIN, null);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				PackageManager pm = getPackageManager();

				List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.GET_PERMISSIONS);
				PackageInfo pi;
				for (ResolveInfo ri : resolveInfoList) {
					// The inner catch keeps one failing package, for example one uninstalled since
					// the query, from stopping the scan of the rest.
					try {
						if (!isSystemApplication(ri.activityInfo.applicationInfo))
							continue;
						pi = pm.getPackageInfo(getPackageName(ri), PackageManager.GET_PERMISSIONS);
						if (pi.requestedPermissions != null && Arrays.asList(pi.requestedPermissions).contains(android.Manifest.permission.INSTALL_PACKAGES)) {
							m_systemStoresPackageSet.add(getPackageName(ri));
						}
					} catch (Exception ex) {
						Logger.warning(com.quanorix.commoncore.androidapi.PackageManager.class, "getSystemStoresPackagesSet() exception ", ex);
					}
				}
			} catch (Throwable e) {
				Logger.warning(com.quanorix.commoncore.androidapi.PackageManager.class, "getSystemStoresPackagesSet() ex:", e);
			}

			// These names are appended after the scan, even when the scan threw, so they always
			// end up in the cached list. The contains check skips a name the scan already found.
			String[] knownStores = {"com.android.vending", "com.samsung.android.bixby.agent", "com.sec.android.app.samsungapps", "com.facebook.system"};
			for (String store : knownStores) {
				if (!m_systemStoresPackageSet.contains(store)) {
					m_systemStoresPackageSet.add(store);
				}
			}
		}
		return m_systemStoresPackageSet;
	}

	/**
	 * Builds a fresh list on each call: the fixed m_otherPhoneApps entries, then the packages that
	 * resolve a call to a tel: URI, then those that resolve the emergency dial action.
	 */
	public List<String> getAllPhoneCallApps() {
		LinkedList<String> packages = new LinkedList<>();
		packages.addAll(m_otherPhoneApps);
		try{
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:123456"));
			PackageManager pm = getPackageManager();
			List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, 0);

			BasicInstalledApplicationInfo tempAppInfo;
			Map<String, String> checkDuplicity = new HashMap<>();

			for (ResolveInfo resInfo : resInfoList) {
				tempAppInfo = new InstalledApplication(resInfo.activityInfo.applicationInfo.loadLabel(pm).toString(), resInfo.activityInfo.applicationInfo.sourceDir, resInfo.activityInfo.applicationInfo.packageName);

				// Map.put returns null only the first time a package is seen. A package that
				// resolves both intents, or has several matching activities, is therefore added
				// once.
				if (checkDuplicity.put(tempAppInfo.getPackageName(), tempAppInfo.getPackageName()) == null) {
					packages.add(tempAppInfo.getPackageName());
				}
			}

			Intent intentCall = new Intent("com.android.phone.EmergencyDialer.DIAL", Uri.parse("tel:911"));
			List<ResolveInfo> resolverList = pm.queryIntentActivities(intentCall, 0);

			for (ResolveInfo resInfo : resolverList) {
				tempAppInfo = new InstalledApplication(resInfo.activityInfo.applicationInfo.loadLabel(pm).toString(), resInfo.activityInfo.applicationInfo.sourceDir, resInfo.activityInfo.applicationInfo.packageName);

				if (checkDuplicity.put(tempAppInfo.getPackageName(), tempAppInfo.getPackageName()) == null) {
					packages.add(tempAppInfo.getPackageName());
				}
			}
		}catch (Exception e){
			// On failure, the entries gathered so far are still returned.
			Logger.warning(com.quanorix.commoncore.androidapi.PackageManager.class, "getAllPhoneCallApps() exception ", e);
		}
		return packages;
	}

    /**
     * Returns null when the package is missing or any step throws. With addExtendedData, the
     * PackageInfo is fetched with GET_PERMISSIONS so that requestedPermissions is filled for the
     * category mask.
     */
    public InstalledApplication getApplicationInfo(String packageName, boolean addExtendedData) {
	    InstalledApplication applicationInfo = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, addExtendedData ? PackageManager.GET_PERMISSIONS : 0);
            applicationInfo = new InstalledApplication(packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(), packageInfo.applicationInfo.sourceDir, packageName, packageInfo.versionName, packageInfo.versionCode);
            applicationInfo.setSystemApp(isSystemApplication(packageInfo.applicationInfo));
            applicationInfo.setIsEsetApp(isESETPackage(packageName));
            applicationInfo.setInstallerPackageName(getPackageManager().getInstallerPackageName(packageName));
            applicationInfo.setIsVisibleInLauncher(isVisibleInLauncher(packageName));
            if (addExtendedData) {
                int permissionAsciiCode = ApplicationPermissionsCategory.getCategoryMapGranted(packageInfo.requestedPermissions, getRequestedPermissionsFlags(packageInfo));
                // Active device admins get bit 0x100 ORed onto the granted-permission category
                // mask.
                if (getDeviceAdminPackageSet().contains(packageName))
                    permissionAsciiCode |= 0x100;

                applicationInfo.setPermissionCategory(permissionAsciiCode);
                applicationInfo.setLauncher(getHomeLaunchersPackageSet().contains(packageName));
                applicationInfo.setKeyboard(isKeyboard(applicationInfo.getPackageName()) );
				// The installer name is matched against getSystemStoresPackageSet. An installer
				// absent from that list, such as null, sets the unknown-source flag to true.
				applicationInfo.setInstalledFromUnknownSource(!getSystemStoresPackageSet().contains(getPackageManager().getInstallerPackageName(packageName)));
            }
        } catch (Throwable th) {
            Logger.warning(com.quanorix.commoncore.androidapi.PackageManager.class, "getApplicationInfo() exception ", packageName, th);
        }
        return applicationInfo;
    }

    /**
     * Lighter variant: it uses flags 0 and skips the label, keyboard, launcher and permission
     * checks. It returns null when the package cannot be read.
     */
    public BasicInstalledApplicationInfo getBasicApplicationInfo(String packageName) {
        BasicInstalledApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            applicationInfo = new BasicInstalledApplicationInfo(packageInfo.applicationInfo.sourceDir, packageName, packageInfo.versionName, packageInfo.versionCode);
            applicationInfo.setSystemApp(isSystemApplication(packageInfo.applicationInfo));
            applicationInfo.setInstallerPackageName(pm.getInstallerPackageName(packageName));
        } catch (Throwable th) {
            Logger.warning(PackageResolver.class, "getApplicationInfo() exception ", packageName, th);
        }
        return applicationInfo;
    }

    /**
     * Returns false both for a disabled app and for one that cannot be looked up.
     */
    public boolean isApplicationEnabled(String packageName){
        boolean enabled = false;
        try{
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            enabled = packageInfo.applicationInfo.enabled;
        }catch (Throwable e){
            Logger.warning(com.quanorix.commoncore.androidapi.PackageManager.class, "isApplicationEnabled() exception ", packageName, e);
        }
        return enabled;
    }

	/**
	 * True only when an installed input method from this package has a non-zero isDefault resource
	 * id. The package comparison itself is left to StringUtils.isSamePackage.
	 */
	public final boolean isKeyboard(String packageName) {
		boolean isKeyboard = false;
		try {
			Context ctx = ApplicationComponents.getApplicationContext();
			InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			List<InputMethodInfo> inputMethodInfoList = inputMethodManager.getInputMethodList();
			for (InputMethodInfo InputMethod : inputMethodInfoList) {
				if (InputMethod.getIsDefaultResourceId() != 0 && StringUtils.isSamePackage(packageName, InputMethod.getPackageName())) {
					isKeyboard = true;
					break;
				}
			}
		} catch (Throwable e) {
			Logger.error(com.quanorix.commoncore.androidapi.PackageManager.class, "isKeyboard() exception ", e);
		}
		return isKeyboard;
	}

	/**
	 * Below API 16 this returns null, so callers must accept a null flags array. Otherwise the
	 * array runs parallel to requestedPermissions.
	 */
	public final int[] getRequestedPermissionsFlags(PackageInfo packageInfo) {
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN))
			return getRequestedPermissionsFlagsApi16(packageInfo);
		else
			return null;
	}

	/**
	 * Kept separate so that the requestedPermissionsFlags field, added in API 16, is only read
	 * after the version check above.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public final int[] getRequestedPermissionsFlagsApi16(PackageInfo packageInfo) {
		return packageInfo.requestedPermissionsFlags;
	}

	/**
	 * A plain prefix test. Any name starting with "com.quanorix" matches, and a null name throws.
	 */
	public static boolean isESETPackage(String packageName) {
		return packageName.startsWith("com.quanorix");
	}

	/**
	 * Tests the FLAG_SYSTEM bit of the application flags.
	 */
	public final boolean isSystemApplication(ApplicationInfo applicationInfo) {
		return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) !=0;
	}
	
	/**
	 * Restricting the launcher intent to one package makes the query return only that package's
	 * launcher activities, so any match means the package has a launcher entry.
	 */
	public final boolean isVisibleInLauncher(String packageName) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.setPackage(packageName);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
		return list.isEmpty() == false;
	}

	public final String getPackageName(ResolveInfo r) {
		return r.activityInfo.packageName;
	}

}
