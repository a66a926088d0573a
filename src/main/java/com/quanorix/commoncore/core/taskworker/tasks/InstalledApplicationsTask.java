package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.ApplicationPermissionsCategory;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.database.InstalledApplicationsDatabase;
import com.quanorix.commoncore.core.helpers.AppCategoriesResolver;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commoncore.core.taskworker.tasks.operations.InstalledApplicationTaskOperation;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the installed applications database in step with the device's launcher applications, on the
 * task thread. Each operation's result is the applications it added or changed (message 0); a full
 * refresh fails (message 1) while the database is still empty, so the module builds it first.
 */
public class InstalledApplicationsTask extends TaskWithCommands<InstalledApplicationTaskOperation> {

	public final InstalledApplicationsDatabase m_database;
	public final AppCategoriesResolver m_categoriesResolver = new AppCategoriesResolver();

	public InstalledApplicationsTask(InstalledApplicationsDatabase database) {
		m_database = database;
	}

	@Override
	public boolean processCommand(InstalledApplicationTaskOperation operation) {
		m_database.open();
		List<InstalledApplication> result = new LinkedList<>();
		switch (operation.getOperationCode()) {
			case INITIALIZE_INSTALLED_APPLICATIONS_DB:
				m_database.deleteAll();
				for (InstalledApplication app : getPackageManager().getAllInstalledApps()) {
					app.setResolvedPermissionCategories(false);
					result.add(app);
				}
				resolveCategories(result);
				m_database.addItems(result);
				break;
			case REFRESH_ALL_APPS:
				List<InstalledApplication> known = m_database.getItems();
				if (known.isEmpty()) {
					return false;
				}
				Map<String, InstalledApplication> knownByPackage = new HashMap<>();
				for (InstalledApplication app : known) {
					knownByPackage.put(app.getPackageName(), app);
				}
				for (InstalledApplication app : getPackageManager().getAllInstalledApps()) {
					result.add(store(app, knownByPackage.remove(app.getPackageName())));
				}
				for (InstalledApplication app : knownByPackage.values()) {
					if (app.isInstalled()) {
						app.setInstalled(false);
						m_database.updateItem(app);
					}
					result.add(app);
				}
				break;
			case APPLICATION_INSTALLED:
				InstalledApplication installed = getPackageManager().getApplicationInfo((String) operation.getParameter());
				if (installed == null) {
					return false;
				}
				result.add(store(installed, m_database.getItem(installed.getPackageName())));
				if (!resolveCategories(result).isEmpty()) {
					m_database.updateItems(result);
				}
				break;
			case APPLICATION_UNINSTALLED:
				InstalledApplication uninstalled = m_database.getItem((String) operation.getParameter());
				if (uninstalled != null) {
					uninstalled.setInstalled(false);
					m_database.updateItem(uninstalled);
					result.add(uninstalled);
				}
				break;
			case REFRESH_ALL_DEVICE_ADMIN_APPS:
				for (InstalledApplication app : m_database.getItems()) {
					InstalledApplication current = app.isInstalled() ? getPackageManager().getApplicationInfo(app.getPackageName()) : null;
					if (current != null && current.isDeviceAdminApp() != app.isDeviceAdminApp()) {
						app.setPermissionCategory(app.getPermissionCategory() ^ ApplicationPermissionsCategory.PERMISSION_CATEGORY_ADMIN);
						result.add(app);
					}
				}
				m_database.updateItems(result);
				break;
			case RESOLVE_APPLICATION_PERMISSIONS:
				InstalledApplication reviewed = m_database.getItem((String) operation.getParameter());
				if (reviewed != null) {
					reviewed.setResolvedPermissionCategories(true);
					m_database.updateItem(reviewed);
					result.add(reviewed);
				}
				break;
			case RESOLVE_PERMISSION_CATEGORY:
				for (InstalledApplication app : m_database.getItems()) {
					if (app.resolvePermissionCategories((Integer) operation.getParameter())) {
						result.add(app);
					}
				}
				m_database.updateItems(result);
				break;
			case REFRESH_ALL_APP_CATEGORIES:
			case REFRESH_UNRESOLVED_APP_CATEGORIES:
				List<InstalledApplication> toResolve = new LinkedList<>();
				for (InstalledApplication app : m_database.getItems()) {
					if (app.isInstalled() && (operation.getOperationCode() == InstalledApplicationTaskOperation.OperationCode.REFRESH_ALL_APP_CATEGORIES
							|| app.getCategory() == InstalledApplication.Category.UNKNOWN)) {
						toResolve.add(app);
					}
				}
				result = resolveCategories(toResolve);
				m_database.updateItems(result);
				break;
			case LICENSE_CHANGED:
				Credentials credentials = LicensingHelper.getCurrentLicenseCredentials();
				m_categoriesResolver.updateLicenseInfo(credentials.getUsername(), credentials.getPassword());
				break;
		}
		operation.setResult(result);
		return true;
	}

	/**
	 * Writes the application as the device reports it now; what the categories server said and the
	 * permission categories the user has reviewed are kept from the stored copy.
	 */
	public final InstalledApplication store(InstalledApplication app, InstalledApplication stored) {
		if (stored == null) {
			app.setResolvedPermissionCategories(false);
			m_database.addItem(app);
		} else {
			app.setType(stored.getType());
			app.setCategory(stored.getCategory());
			app.setMaturity(stored.getMaturity());
			app.setAgeRating(stored.getAgeRating());
			app.setUnresolvedPermissionsCategory((stored.getUnresolvedPermissionsCategories() | ~stored.getPermissionCategory()) & app.getPermissionCategory());
			m_database.updateItem(app);
		}
		return app;
	}

	public final List<InstalledApplication> resolveCategories(List<InstalledApplication> apps) {
		return apps.isEmpty() ? apps : m_categoriesResolver.resolveCategories(apps, ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceCountry());
	}

	public final PackageManager getPackageManager() {
		return ApplicationComponents.getAndroidApi(PackageManager.class);
	}
}
