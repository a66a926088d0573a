/*
 * Wraps the platform package manager for the rest of the program. It lists launcher, system, user
 * and browser applications, reads names, icons, versions and install times of installed packages
 * and of package archive files, checks permissions and maps them to display groups, and starts the
 * install, uninstall and launch screens. Nearly every query goes through getPackageManager(),
 * which takes the manager from the application context. Most methods catch every Throwable, log it
 * and return an empty list, null, false, zero or an empty string instead of throwing. Detailed
 * per-package records come from a new PackageResolver made on each call, and the lazily built
 * permission map is the only field filled after construction.
 */
package com.quanorix.commoncore.androidapi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.androidapi.pm.PackageResolver;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.helpers.InstalledApplicationsHelper;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.entities.PermissionGroup;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.URIs;
import com.quanorix.commontools.common.entities.FileManipulationProblem;
import com.quanorix.commontools.common.entities.FileManipulationProblemType;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PackageManager extends DestroyableComponent implements IAndroidApi {
	/**
	 * Each pair holds a permission group id as the first value and a string resource id for its
	 * display label as the second; getPermissionGroupL29 turns the resource id into text with
	 * GuiResources.
	 */
	public Pair<String, Integer> PERMISSION_GROUP_CAMERA = new Pair<String, Integer>("CAMERA", R.string.permission_group_camera);
	public Pair<String, Integer> PERMISSION_GROUP_CONTACTS = new Pair<String, Integer>("CONTACTS", R.string.permission_group_contacts);
	public Pair<String, Integer> PERMISSION_GROUP_LOCATION = new Pair<String, Integer>("LOCATION", R.string.permission_group_location);
	public Pair<String, Integer> PERMISSION_GROUP_PHONE = new Pair<String, Integer>("PHONE", R.string.permission_group_phone);
	public Pair<String, Integer> PERMISSION_GROUP_SMS = new Pair<String, Integer>("SMS", R.string.permission_group_sms);
	public Pair<String, Integer> PERMISSION_GROUP_STORAGE = new Pair<String, Integer>("STORAGE", R.string.permission_group_storage);
	public Pair<String, Integer> PERMISSION_GROUP_ACTIVITY_RECOGNITION = new Pair<String, Integer>("ACTIVITY_RECOGNITION", R.string.permission_group_location);

	/**
	 * Cache from permission name to group pair; it stays null until the first
	 * getPermissionGroupL29 call fills it, and later calls reuse it.
	 */
	public Map<String, Pair<String, Integer>> m_permissionToGroupMap;

	/**
	 * Builds one cheap record per package that has a launcher activity, in the order the platform
	 * returns the activities.
	 */
	public List<InstalledApplication> getAllInstalledApps() {
		List<InstalledApplication> resultWithoutExpensiveInfo = new LinkedList<>();
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// MAIN plus LAUNCHER matches the activities that appear in the home screen app list,
			// and one package may have several of them.
			List<ResolveInfo> intentActivities = queryAllIntentActivities(intent);
			Set<String> handledPackages = new HashSet<>();
			PackageResolver packageResolver = new PackageResolver();
			for (ResolveInfo resolveInfo : intentActivities) {
				String packageName = resolveInfo.activityInfo.packageName;
				// Set.add returns false for a package already seen, so a package with two launcher
				// activities yields one record.
				if (handledPackages.add(packageName)) {
					// The true argument asks PackageResolver for the detailed record; packages it
					// cannot resolve come back null and are skipped.
					InstalledApplication applicationInfo = packageResolver.getApplicationInfo(packageName, true);
					if (applicationInfo != null) {
						resultWithoutExpensiveInfo.add(applicationInfo);
					}
				}
			}
		} catch (Throwable throwable) {
			// A failure part way through still returns the records gathered so far, not an empty
			// list.
			Logger.error(PackageManager.class, "getAllApplicationsInfo() exception ", throwable);
		}
		return resultWithoutExpensiveInfo;
	}

	@NonNull
	public List<ResolveInfo> queryAllIntentActivities(Intent intent) {
		List<ResolveInfo> resolveInfoList = new ArrayList<>();
		// Flag 0 keeps the platform default matching on older versions; from API 23 MATCH_ALL is
		// used, which also returns activities without the DEFAULT category.
		int flag = 0;
		if (Tools.getAndroidVersion() >= 23) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				flag = android.content.pm.PackageManager.MATCH_ALL;
			}
		}

		try {
			List<ResolveInfo> queriedList = getPackageManager().queryIntentActivities(
					intent, flag);
			resolveInfoList.addAll(queriedList);
		} catch (Throwable throwable) {
			Logger.error(getClass(), "queryAllIntentActivities()", throwable);
		}
		return resolveInfoList;
	}

	@NonNull
	public List<ResolveInfo> queryIntentActivity(Intent intent) {
		List<ResolveInfo> resolveInfoList = new ArrayList<>();
		try {
			List<ResolveInfo> queriedList = getPackageManager().queryIntentActivities(
					intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
			resolveInfoList.addAll(queriedList);
		} catch (Throwable throwable) {
			Logger.error(getClass(), "queryIntentActivity()", throwable);
		}
		return resolveInfoList;
	}

	/**
	 * Removes apps with identic packages and returns them as list
	 */
	public final List<ResolveInfo> filterRedundantResolveInfo(List<ResolveInfo> allBrowsers) {
		// Keeps the first entry for each package and preserves input order; for entries from
		// packages a, b, a the result holds the first a and b.
		List<ResolveInfo> filteredBrowsers = new LinkedList<>();
		LinkedList<String> addedPackages = new LinkedList<>();

		for (ResolveInfo browsResolveInfo : allBrowsers) {
			String packageName = browsResolveInfo.activityInfo.packageName;
			// contains on a LinkedList is a linear scan, so the whole filter costs time quadratic
			// in the number of entries.
			if (!addedPackages.contains(packageName)) {
				filteredBrowsers.add(browsResolveInfo);
				addedPackages.add(packageName);
			}
		}
		return filteredBrowsers;
	}

	/**
	 * Returns the user-visible label of an installed package, or null when the package is unknown
	 * or the lookup fails.
	 */
	public String getAppName(String packageName) {
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			ApplicationInfo packageInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;

			return packageManager.getApplicationLabel(packageInfo).toString();

		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			// An unknown package is logged at verbose level only, while other failures are logged
			// as errors.
			Logger.verbose(PackageManager.class, "getAppName exception: ", e);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getAppName() exception: ", throwable);
		}

		return null;
	}

	/**
	 * Shorthand that always requests the detailed record.
	 */
	public InstalledApplication getApplicationInfo(String packageName) {
		return getApplicationInfo(packageName, true);
	}

	/**
	 * Returns null when the package is not installed or the icon cannot be loaded.
	 */
	public Drawable getAppIcon(String packageName) {
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

			return packageInfo.applicationInfo.loadIcon(packageManager);

		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Logger.warning(PackageManager.class, "getAppIcon() Package info unavailable for package: " + packageName);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getAppIcon() exception: ", throwable);
		}

		return null;
	}

	public List<String> getAllPhoneCallApps() {
		return new PackageResolver().getAllPhoneCallApps();
	}

	/**
	 * uninstall application
	 */
	public void uninstallAppDirect(String packageName) {
		if (packageName != null) {
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
			// The activity is started from the application context rather than an Activity, which
			// Android only allows with NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getApplicationContext().startActivity(intent);
		}
	}

	/**
	 * Install application
	 */
	public void installApplication(String filePath) {
		Intent promptInstall = new Intent(Intent.ACTION_VIEW);
		// The file path is turned into a URI through URIs.getUriForFile, and the MIME type marks
		// it as an Android package archive.
		promptInstall.setDataAndType(URIs.getUriForFile(getApplicationContext(), filePath), "application/vnd.android.package-archive");
		// setFlags replaces all flags, so the read grant has to be added after it, not before.
		promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N)) {
			// From Android N the installer reads the file through the URI, so it is given
			// temporary read access.
			promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		IntentServicesHelper.startActivityInternal(promptInstall);
	}

	/**
	 * Starting explicitly determined installer application (system application if possible) instead of
	 * allowing user to choose which installer will be used. Selects system installer application in case more
	 * then one is available.
	 */
	public void installApplicationDirect(String filePath) {
		try {
			Intent promptInstall = new Intent(Intent.ACTION_VIEW);
			promptInstall.setDataAndType(URIs.getUriForFile(getApplicationContext(), filePath), "application/vnd.android.package-archive");
			promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N)) {
				promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			// Only default-category handlers are considered, so the chosen class is one that could
			// also be started implicitly.
			List<ResolveInfo> resolved = queryIntentActivity(promptInstall);
			ResolveInfo systemProtocol = null;
			if (resolved != null && !resolved.isEmpty()) {
				// looking for system installer
				for (ResolveInfo resolveInfo : resolved) {
					// The first handler whose application carries FLAG_SYSTEM wins; if none is a
					// system app the first handler is used.
					if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
						systemProtocol = resolveInfo;
						break;
					}
				}
				if (systemProtocol == null) {
					systemProtocol = resolved.get(0);
				}
			}

			// With no handler found the intent stays implicit and the platform resolves it when
			// started.
			if (systemProtocol != null) {
				promptInstall.setClassName(
						systemProtocol.activityInfo.packageName,
						systemProtocol.activityInfo.name);
			}

			IntentServicesHelper.startActivityInternal(promptInstall);
		} catch (Exception e) {
			// Only Exception is caught here, so Errors reach the caller.
			Logger.warning(PackageManager.class, "installApplicationDirect() exception ", e);
		}
	}

	/**
	 * Checks whether the application is disabled
	 */
	public boolean isAppDisabled(String packageName) {
		// Defaults to false, so an unknown package or a failed lookup reads as enabled.
		boolean disabled = false;
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, 0);
			disabled = !packageInfo.enabled;
		}
		catch (android.content.pm.PackageManager.NameNotFoundException e) {
			// The not-found case is logged as a warning without a message or the exception.
			Logger.warning(PackageManager.class);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "isAppDisabled() exception: ", throwable);
		}
		return disabled;
	}

	/**
	 * Checks whether the application is in the stopped state
	 */
	public boolean isAppStopped(String packageName) {
		// FLAG_STOPPED marks an app the user has force-stopped or that has never been launched;
		// unknown packages read as not stopped.
		boolean stopped = false;
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

			stopped = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;

		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Logger.verbose(PackageManager.class, "isAppStopped exception: ", e);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "isAppStopped() exception: ", throwable);
		}
		return stopped;
	}

	/**
	 * Builds an explicit intent for the given component and reports whether the default-only query
	 * finds it.
	 */
	public boolean isActivityAvailable(String packageName, String className) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		return queryIntentActivity(intent).size() > 0;
	}

	public boolean isCallable(Intent intent) {
		// Starts with an empty list so a failed query yields false instead of throwing.
		List<ResolveInfo> list = new ArrayList<>();
		try {
			list = getPackageManager().queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "isCallable() exception: ", throwable);
		}

		return !list.isEmpty();
	}

	/**
	 * Picks one of three removal paths depending on what kind of app the package is.
	 */
	public void uninstallApp(String packageName) {
		InstalledApplication appInfo = getApplicationInfo(packageName);
		// A package that cannot be resolved is treated as not a system app.
		boolean isSystemApp = appInfo != null && appInfo.isSystemApp();

		DeviceAdministrator deviceAdministrator = ApplicationComponents.getAndroidApi(DeviceAdministrator.class);
		boolean isDeviceAdminApp = deviceAdministrator.getActiveDeviceAdminComponentName(packageName) != null;
		// System apps are checked first, so a system app that is also a device admin only gets the
		// cannot-remove dialog; appInfo is non-null in this branch because isSystemApp requires
		// it.
		if (isSystemApp) {
			CommandHelper.send(CmdCode.SHOW_FILE_MANIPULATION_PROBLEM_DIALOG,
					new FileManipulationProblem(FileManipulationProblemType.APPLICATION_CANT_BE_REMOVED, appInfo.getApplicationName()));
		} else if (isDeviceAdminApp) {
			// An active device admin cannot be removed through the normal uninstall screen, so its
			// processes are stopped and removal is handed to the device admin command.
			Processes processes = getComponent(Processes.class);
			processes.killAllFromPackage(packageName);
			CommandHelper.send(CmdCode.DEVICEADMIN_REMOVE_APPLICATION, packageName);
		} else {
			uninstallAppDirect(packageName);
		}
	}

	/**
	 * Returns true when the permission is granted, and false on any exception.
	 */
	public boolean checkPermission(String permissionName) {
		boolean hasPermission = false;
		try {
			// Runtime checks apply from Android M, or on older versions for the permissions listed
			// in m_checkInManifest; any other permission below M counts as granted.
			if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M) || m_checkInManifest.contains(permissionName)) {
				hasPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permissionName) == android.content.pm.PackageManager.PERMISSION_GRANTED;
			} else {
				hasPermission = true;
			}
		} catch (Throwable throwable) {
			Logger.error(getClass(), "checkPermission() exception", throwable);
		}

		return hasPermission;
	}

	/**
	 * Returns cheap records, with false passed for detailed info, one for each distinct browser
	 * package; unresolvable packages are skipped.
	 */
	public final LinkedList<InstalledApplication> getAllInstalledBrowserApplications() {
		LinkedList<InstalledApplication> result = new LinkedList<>();
		try {
			List<ResolveInfo> allBrowsers = getInstalledBrowsersResolveInfo();
			PackageResolver packageResolver = new PackageResolver();

			for (ResolveInfo resolveHandler : allBrowsers) {
				InstalledApplication info = packageResolver.getApplicationInfo(resolveHandler.activityInfo.packageName, false);
				if (info != null) {
					result.add(info);
				}
			}

		} catch (Exception e) {
			Logger.warning(PackageManager.class, "getAllInstalledBrowserApplications() exception ", e);
		}

		return result;
	}

	/**
	 * Builds one BrowserEntity per browser package with its label, activity class, version code,
	 * content providers and uid.
	 */
	public List<BrowserEntity> getAllInstalledBrowsers() {
		LinkedList<BrowserEntity> browsers = new LinkedList<>();
		try {
			List<ResolveInfo> resolveHandlers = getInstalledBrowsersResolveInfo();

			android.content.pm.PackageManager packageManager = getPackageManager();
			for (ResolveInfo resolveHandler : resolveHandlers) {
				// The inner try lets one vanished package be skipped while the remaining browsers
				// are still collected.
				try {
					// GET_PROVIDERS is needed for packageInfo.providers to be filled; without it
					// the array is not populated.
					PackageInfo packageInfo = packageManager.getPackageInfo(resolveHandler.activityInfo.packageName, android.content.pm.PackageManager.GET_PROVIDERS);
					int versionCode = packageInfo.versionCode;
					ProviderInfo[] provideInfoArray = packageInfo.providers;

					browsers.add(new BrowserEntity(resolveHandler.loadLabel(packageManager).toString(),
							resolveHandler.activityInfo.packageName,
							resolveHandler.activityInfo.name, versionCode, provideInfoArray, resolveHandler.activityInfo.applicationInfo.uid));
				} catch (android.content.pm.PackageManager.NameNotFoundException e) {
					Logger.warning(PackageManager.class, "getAllInstalledBrowsers() exception ", e);
				}
			}

		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getAllInstalledBrowsers() exception ", throwable);
		}
		return browsers;
	}

	/**
	 * Browsers are found as the handlers of a VIEW intent for an https web address; MATCH_ALL
	 * includes non-default handlers, and the result keeps one entry per package.
	 */
	public List<ResolveInfo> getInstalledBrowsersResolveInfo() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example"));
		List<ResolveInfo> allBrowsers = queryAllIntentActivities(intent);
		return filterRedundantResolveInfo(allBrowsers);
	}

	/**
	 * @return true if passed package is an installed browser
	 */
	public boolean isBrowser(String packageName) {
		// Rebuilds the full browser list on every call, so calling this in a loop repeats all
		// package queries.
		List<InstalledApplication> browserApps = getAllInstalledBrowserApplications();
		for (InstalledApplication application : browserApps) {
			if (application.getPackageName().equals(packageName))
				return true;
		}

		return false;
	}

	/**
	 * @return installed applications matching the product package prefixes, except the current one
	 */
	public LinkedList<InstalledApplication> getOtherEsetMobileProducts() {
		LinkedList<InstalledApplication> result = new LinkedList<>();
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();

			List<PackageInfo> packagesInfoList = packageManager.getInstalledPackages(0);

			for (PackageInfo packageInfo : packagesInfoList) {
				if (packageInfo.packageName.startsWith("com.quanorix.ems")
						|| packageInfo.packageName.startsWith("com.quanorix.endpoint")) {

					if (!packageInfo.packageName.equals(getPackageName())) {
						// Records are built directly from PackageInfo instead of through
						// PackageResolver, so only label, source path, package name and version
						// fields are set.
						InstalledApplication applicationInfo = new InstalledApplication(
								packageInfo.applicationInfo.loadLabel(packageManager).toString(),
								packageInfo.applicationInfo.sourceDir, packageInfo.applicationInfo.packageName,
								packageInfo.versionName, packageInfo.versionCode);

						// System status is taken from FLAG_SYSTEM of the installed application.
						applicationInfo.setSystemApp((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
						result.add(applicationInfo);
					}
				}
			}
		} catch (Throwable e) {
			Logger.error(PackageManager.class, "getOtherEsetMobileProducts() exception: ", e);
		}

		return result;
	}

	/**
	 * This app's own package name, from the application context.
	 */
	public String getPackageName() {
		return getApplicationContext().getPackageName();
	}

	/**
	 * @return true if application is enabled
	 */
	public boolean isApplicationEnabled(String packageName) {
		PackageResolver packageResolver = new PackageResolver();
		return packageResolver.isApplicationEnabled(packageName);
	}

	/**
	 * Every call creates a new PackageResolver; withExpensiveInfo chooses between the detailed and
	 * the cheap record.
	 */
	public InstalledApplication getApplicationInfo(String packageName, boolean withExpensiveInfo) {
		PackageResolver packageResolver = new PackageResolver();
		return packageResolver.getApplicationInfo(packageName, withExpensiveInfo);
	}

	/**
	 * Reads the package name from the intent's data URI, so "package:com.example.app" gives
	 * "com.example.app"; an intent without data gives null.
	 */
	public InstalledApplication getApplicationInfo(Intent intent) {
		Uri data = intent.getData();
		return data != null ? getApplicationInfo(data.getEncodedSchemeSpecificPart()) : null;
	}

	/**
	 * Failures and a missing launch intent are only logged, so the caller cannot tell whether
	 * anything was started.
	 */
	public void launchApplication(String packageName) {
		Context context = getApplicationContext();
		try {
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
			if (launchIntent != null) {
				// getLaunchIntentForPackage returns a MAIN intent; the LAUNCHER category is added
				// to it before it is started.
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				context.startActivity(launchIntent);
			} else {
				Logger.warning(getClass(), "launchApplication(", packageName, ") - launch intent not found");
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "launchApplication() exception: ", throwable);
		}
	}

	/**
	 * Returns null when the archive cannot be parsed.
	 */
	public String getAppNameFromArchive(String packageFile) {
		ApplicationInfo applicationInfo = getApplicationInfoFromArchive(packageFile);
		/** load the application name */
		return applicationInfo != null ? applicationInfo.loadLabel(getPackageManager()).toString() : null;
	}

	/**
	 * Reads the application entry of an archive file that is not installed; returns null when the
	 * file cannot be parsed.
	 */
	public final ApplicationInfo getApplicationInfoFromArchive(String packageFile) {
		ApplicationInfo applicationInfo = null;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(packageFile, android.content.pm.PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				// only applies to the application in the package
				applicationInfo = packageInfo.applicationInfo;
				// The archive's own path is written into both source paths of the returned object,
				// so labels and icons are loaded from that file.
				applicationInfo.sourceDir = packageFile;
				applicationInfo.publicSourceDir = packageFile;
			}
		} catch (Throwable throwable) {
			Logger.error(getClass(), "getApplicationInfoFromArchive() exception: ", throwable);
		}

		return applicationInfo;
	}

	/**
	 * Returns 0 when the archive cannot be parsed, so 0 cannot be told apart from a real version
	 * code of 0.
	 */
	public int getApplicationVersionCodeFromArchive(String packageFile) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(packageFile, android.content.pm.PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				versionCode = packageInfo.versionCode;
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getApplicationVersionCodeFromArchive() exception: ", throwable);
		}

		return versionCode;
	}

	/**
	 * Version code of this app itself; 0 on failure.
	 */
	public int getApplicationVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				versionCode = packageInfo.versionCode;
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getApplicationVersionCode() exception: ", throwable);
		}

		return versionCode;
	}

	/**
	 * Starts as an empty string so an unparsable archive gives "" instead of null.
	 */
	public String getApplicationVersionNameFromArchive(String packageFile) {
		String versionName = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(packageFile, android.content.pm.PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getApplicationVersionNameFromArchive() exception: ", throwable);
		}

		return versionName;
	}

	/**
	 * Returns null when the archive cannot be parsed.
	 */
	public String getPackageFromArchive(String packageFile) {
		String packageName = null;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(packageFile, android.content.pm.PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				packageName = packageInfo.applicationInfo.packageName;
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getPackageFromArchive() exception: ", throwable);
		}

		return packageName;
	}

	/**
	 * Takes the cheap record of every installed package and lets
	 * InstalledApplicationsHelper.filterApps select from them.
	 */
	public List<InstalledApplication> getSystemInstalledApps() {
		List<InstalledApplication> installedApplications = getAllInstalledPackages(false);
		return InstalledApplicationsHelper.filterApps(installedApplications, 1, 0);
	}

	/**
	 * Resolves basic info for each installed application and keeps those marked as system apps;
	 * packages with no basic info are dropped.
	 */
	public List<BasicInstalledApplicationInfo> getSystemInstalledAppsBasicInfo() {
		List<BasicInstalledApplicationInfo> installedApplications = new LinkedList<>();
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);

			PackageResolver packageResolver = new PackageResolver();

			for (ApplicationInfo app : apps) {
				BasicInstalledApplicationInfo currentApp = packageResolver.getBasicApplicationInfo(app.packageName);
				if (currentApp != null && currentApp.isSystemApp()) {
					installedApplications.add(currentApp);
				}
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getSystemInstalledAppsBasicInfo() exception: ", throwable);
		}

		return installedApplications;
	}

	/**
	 * Same cheap record list as getSystemInstalledApps, filtered with different arguments.
	 */
	public List<InstalledApplication> getUserInstalledApps() {
		List<InstalledApplication> installedApplications = getAllInstalledPackages(false);
		return InstalledApplicationsHelper.filterApps(installedApplications, 2, 1);
	}

	/**
	 * Mirror of getSystemInstalledAppsBasicInfo that keeps only the packages not marked as system
	 * apps.
	 */
	public List<BasicInstalledApplicationInfo> getUserInstalledAppsBasicInfo() {
		List<BasicInstalledApplicationInfo> installedApplications = new LinkedList<>();

		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);

			PackageResolver packageResolver = new PackageResolver();

			for (ApplicationInfo app : apps) {
				BasicInstalledApplicationInfo currentApp = packageResolver.getBasicApplicationInfo(app.packageName);
				if (currentApp != null && !currentApp.isSystemApp()) {
					installedApplications.add(currentApp);
				}
			}
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getUserInstalledAppsBasicInfo() exception: ", throwable);
		}

		return installedApplications;
	}

	/**
	 * Walks every installed application, not only launchable ones, and resolves each distinct
	 * package name once.
	 */
	public final List<InstalledApplication> getAllInstalledPackages(boolean withExpensiveInfo) {
		List<InstalledApplication> allApps = new LinkedList<>();
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);

			Set<String> handledPackages = new HashSet<>();
			PackageResolver packageResolver = new PackageResolver();

			for (ApplicationInfo packageInfo : installedApplications) {
				String packageName = packageInfo.packageName;
				if (handledPackages.add(packageName)) {
					InstalledApplication applicationInfo = packageResolver.getApplicationInfo(packageName, withExpensiveInfo);
					if (applicationInfo != null) {
						allApps.add(applicationInfo);
					}
				}
			}

		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getAllInstalledPackages() exception: ", throwable);
		}
		return allApps;
	}

	/**
	 * A package the platform does not know is reported as false, and the miss is logged as a
	 * warning.
	 */
	public boolean isPackageInstalled(String packageName) {
		boolean packageInstalled = false;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);

			if (packageInfo != null) {
				packageInstalled = true;
			}

		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Logger.warning(PackageManager.class, "isPackageInstalled exception: ", e);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "isPackageInstalled exception: ", throwable);
		}

		return packageInstalled;
	}

	/**
	 * True when the package was first installed less than app_install_new_threshold ago; with that
	 * threshold, a package installed 20 minutes ago gives 1,200,000 ms below 3,600,000 ms and
	 * returns true.
	 */
	public boolean isNewInstalledApp(@NonNull String packageName){
		// An unknown package gives 0, so the elapsed time equals the current time and the result
		// is false.
		long installTime = getApplicationFirstInstallTime(packageName);

		DateTimeProvider dateTimeProvider = getProvider(DateTimeProvider.class);
		long millisecondsSinceInstallation = dateTimeProvider.getCurrentTime() - installTime;

		return millisecondsSinceInstallation < app_install_new_threshold;
	}

	/**
	 * From Android Q the fixed table in getPermissionGroupL29 is used; older versions ask the
	 * platform for the permission's group and its label.
	 */
	public PermissionGroup getPermissionGroup(String permission) {
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.Q)) {
			return getPermissionGroupL29(permission);
		}

		PermissionGroup permissionGroup = null;
		try {
			android.content.pm.PackageManager packageManager = getPackageManager();
			PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, 0);
			PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, 0);
			permissionGroup = new PermissionGroup(permissionGroupInfo.name, permissionGroupInfo.loadLabel(packageManager).toString());
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Logger.warning(PackageManager.class, "getPermissionGroupName() exception: ", e);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getPermissionGroup() exception: ", throwable);
		}

		return permissionGroup;
	}

	/**
	 * Fills the permission map on first use and answers from it after that; the result is never
	 * null.
	 */
	public final PermissionGroup getPermissionGroupL29(String permission) {
		if (m_permissionToGroupMap == null) {
			m_permissionToGroupMap = new HashMap<>();
			m_permissionToGroupMap.put(Manifest.permission.READ_CONTACTS, PERMISSION_GROUP_CONTACTS);
			m_permissionToGroupMap.put(Manifest.permission.WRITE_CONTACTS, PERMISSION_GROUP_CONTACTS);
			m_permissionToGroupMap.put(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_GROUP_LOCATION);
			m_permissionToGroupMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, PERMISSION_GROUP_LOCATION);
			m_permissionToGroupMap.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PERMISSION_GROUP_LOCATION);
			m_permissionToGroupMap.put(Manifest.permission.CAMERA, PERMISSION_GROUP_CAMERA);
			m_permissionToGroupMap.put(Manifest.permission.SEND_SMS, PERMISSION_GROUP_SMS);
			m_permissionToGroupMap.put(Manifest.permission.READ_SMS, PERMISSION_GROUP_SMS);
			m_permissionToGroupMap.put(Manifest.permission.RECEIVE_SMS, PERMISSION_GROUP_SMS);
			m_permissionToGroupMap.put(Manifest.permission.READ_CALL_LOG, PERMISSION_GROUP_PHONE);
			m_permissionToGroupMap.put(Manifest.permission.WRITE_CALL_LOG, PERMISSION_GROUP_PHONE);
			m_permissionToGroupMap.put(Manifest.permission.PROCESS_OUTGOING_CALLS, PERMISSION_GROUP_PHONE);
			m_permissionToGroupMap.put(Manifest.permission.CALL_PHONE, PERMISSION_GROUP_PHONE);
			m_permissionToGroupMap.put(Manifest.permission.ANSWER_PHONE_CALLS, PERMISSION_GROUP_PHONE);
			m_permissionToGroupMap.put(Manifest.permission.READ_PHONE_STATE, PERMISSION_GROUP_PHONE);
			m_permissionToGroupMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_GROUP_STORAGE);
			m_permissionToGroupMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_GROUP_STORAGE);
			m_permissionToGroupMap.put(Manifest.permission.ACTIVITY_RECOGNITION, PERMISSION_GROUP_ACTIVITY_RECOGNITION);
		}

		// Only the permissions put into the map above are known; any other name falls through to
		// the UNDEFINED group.
		Pair<String, Integer> group = m_permissionToGroupMap.get(permission);
		if (group != null) {
			return new PermissionGroup(group.first, GuiResources.getString(group.second));
		}

		Logger.error(getClass(), "getPermissionGroupL29() - missing mapping for permission ", permission);
		// Unknown permissions get the UNDEFINED id with an empty label and are logged as errors.
		return new PermissionGroup("UNDEFINED", "");
	}

	/**
	 * Every package query in this class goes through this method, so it needs a live application
	 * context.
	 */
	public final android.content.pm.PackageManager getPackageManager() {
		return getApplicationContext().getPackageManager();
	}

	/**
	 * Always false here.
	 */
	public boolean isSilentInstallUninstallAvailable()
	{
		return false;
	}

	/**
	 * First install time in milliseconds since the epoch, or 0 when the package is unknown or the
	 * lookup fails.
	 */
	public long getApplicationFirstInstallTime(String packageName)
	{
		long firstInstallTime = 0l;
		try
		{
			android.content.pm.PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_META_DATA);

			if (packageInfo != null)
			{
				firstInstallTime = packageInfo.firstInstallTime;
			}
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Logger.warning(PackageManager.class, "getApplicationFirstInstallTime() exception: ", e);
		} catch (Throwable throwable) {
			Logger.error(PackageManager.class, "getApplicationFirstInstallTime() exception: ", throwable);
		}
		return firstInstallTime;
	}

	/**
	 * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
	 */
	private static final int app_install_new_threshold = 1000 * 60 * 60;
	/**
	 * Permissions that checkPermission verifies at runtime even below Android M; Arrays.asList
	 * gives a fixed-size list, so entries can be replaced but not added.
	 */
	public List<String> m_checkInManifest = Arrays.asList(
			Manifest.permission.RECEIVE_SMS,
			Manifest.permission.RECEIVE_MMS,
			Manifest.permission.READ_SMS,
			Manifest.permission.SEND_SMS,
			Manifest.permission.PROCESS_OUTGOING_CALLS,
			Manifest.permission.READ_CALL_LOG,
			Manifest.permission.WRITE_CALL_LOG);
}
