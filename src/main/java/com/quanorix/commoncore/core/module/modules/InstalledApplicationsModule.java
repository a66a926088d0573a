/*
 * Keeps an in-memory map of installed applications, keyed by lower-case package name, and hands
 * all database and categorization work to one background task that is created on first use.
 * Commands, system events and two periodic schedulers each queue an operation on that task.
 * Results come back through the task's message listener, which updates the cache, fires change
 * events and answers queued asynchronous requests. onInit arms the schedulers from the stored
 * refresh times, then either builds the database once or refreshes the whole list. The stored
 * refresh times are written only when the matching task result arrives, not when a refresh is
 * requested.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.database.InstalledApplicationsDatabase;
import com.quanorix.commoncore.core.helpers.InstalledApplicationsHelper;
import com.quanorix.commoncore.core.library.PeriodicActionScheduler;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.core.taskworker.tasks.InstalledApplicationsTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.InstalledApplicationTaskOperation;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InstalledApplicationsModule extends ModuleBase {

	/**
	 * Created on first use by getTask; every operation goes through this one instance and its
	 * listener.
	 */
	public InstalledApplicationsTask m_task;
	/**
	 * Async requests made while the cache is empty; the next non-empty result that reaches
	 * onInstalledAppsChanged answers and clears them.
	 */
	public List<AsyncResult<List<InstalledApplication>>> m_waitingRequests = new ArrayList<AsyncResult<List<InstalledApplication>>>();
	/**
	 * Calls refreshAllCategories, which then resets this scheduler's interval to the full
	 * seven-day period; setupPeriodicRefresh sets the first interval from the stored time.
	 */
	public final PeriodicActionScheduler m_fullRefreshScheduler = new PeriodicActionScheduler(new Action() {
		@Override
		public void performAction() {
			refreshAllCategories();
		}
	}, 34, Utils.debugTag(InstalledApplicationsModule.class, "REFALL"));

	/**
	 * Calls refreshUnresolvedCategories, which then resets this scheduler's interval to one day;
	 * setupPeriodicRefresh sets the first interval from the stored time.
	 */
	public final PeriodicActionScheduler m_unresolvedRefreshScheduler = new PeriodicActionScheduler(new Action() {
		@Override
		public void performAction() {
			refreshUnresolvedCategories();
		}
	}, 34, Utils.debugTag(InstalledApplicationsModule.class, "REFUNR"));

	/**
	 * Entries are only added or replaced in this class, never removed; an uninstall result
	 * overwrites the entry, and isInstalled tells installed apps apart.
	 */
	public final Map<String, InstalledApplication> m_appCache = new HashMap<String, InstalledApplication>();

	/**
	 * Periodically refresh categories for all installed apps.
	 * @return true.
	 */
	public boolean isPeriodicRefreshEnabled() {
		// Always true here, so setupPeriodicRefresh arms both schedulers; the method is not final,
		// so a subclass can override it.
		return true;
	}

	/**
	 * Sends a signal to the InstalledApplicationsTasks to refresh all application categories.
	 */
	public void refreshAllApsCategories() {
		// Only queues the operation; APP_CATEGORIES_REFRESH_TIME is stamped later, when the
		// listener receives the REFRESH_ALL_APP_CATEGORIES result.
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.REFRESH_ALL_APP_CATEGORIES));
	}

	/**
	 * Sends a signal to the InstalledApplicationsTasks to refresh unresolved application categories.
	 */
	public void refreshUnresolvedAppsCategories() {
		// Only queues the operation; APP_CATEGORIES_UNRESOLVED_REFRESH_TIME is stamped later, when
		// the listener receives the result.
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.REFRESH_UNRESOLVED_APP_CATEGORIES));
	}

	/**
	 * Tracks installing of an app that is reported in security info.
	 *
	 * @param application Application that is installed.
	 */
	public void trackNewAppToSecurityReport(InstalledApplication application) {
		// update security items summary count
		StatisticsProvider statsProvider = getProvider(StatisticsProvider.class);
		// Passes 1 when the package manager does not report the package as newly installed, and 0
		// when it does.
		boolean isNotNewApp = !getComponent(com.quanorix.commoncore.androidapi.PackageManager.class).isNewInstalledApp(application.getPackageName());
		statsProvider.trackStatisticsItem(isNotNewApp ? 1 : 0);
	}

	@Override
	public void onInit() {
		super.onInit();

		// Arms the schedulers before any task is queued, using refresh times saved by earlier
		// runs.
		setupPeriodicRefresh();

		// The flag is cleared right after queuing, so this branch runs only once; every later
		// start queues a full list refresh instead.
		if (SettingsHelper.get(SettingKey.INITIAL_APPLICATIONS_LIST_CONSTRUCTION).booleanValue()) {
			TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.INITIALIZE_INSTALLED_APPLICATIONS_DB));
			SettingsHelper.set(SettingKey.INITIAL_APPLICATIONS_LIST_CONSTRUCTION, false);
		} else {
			refreshAllApps();
		}
	}

	/**
	 * Factory hook that getTask calls once with the registered database; a subclass can override
	 * it to supply a different task.
	 */
	public InstalledApplicationsTask createInstalledApplicationsTask(InstalledApplicationsDatabase database) {
		return new InstalledApplicationsTask(database);
	}

	/**
	 * Builds the task and attaches the listener before returning it, so the result of every
	 * operation queued through here comes back to this module.
	 */
	public InstalledApplicationsTask getTask() {
		if (m_task == null) {
			m_task = createInstalledApplicationsTask(DatabaseRegister.getDatabase(InstalledApplicationsDatabase.class));
			m_task.setOnMessageListener(new TaskBase.MessageListener() {
				@Override
				public void handleMessage(int messageType, Object messageData) {
					// 0: operation result, 1: operation progress
					if (messageType == 0) {
						// A result message carries the finished operation, whose result list holds
						// the affected applications.
						InstalledApplicationTaskOperation op = (InstalledApplicationTaskOperation) messageData;
						switch (op.getOperationCode()) {
							case APPLICATION_UNINSTALLED:
								// An uninstall result updates the cache and fires the uninstall
								// event. Unlike the other codes, it neither fires the change event
								// nor answers waiting async requests.
								if (op.getResult() != null && !op.getResult().isEmpty()) {
									updateAppsCache(op.getResult());
									CommandHelper.fireEvent(EventCode.INSTALLED_APPLICATIONS_UNINSTALLED, op.getResult());
								}
								break;
							case INITIALIZE_INSTALLED_APPLICATIONS_DB:
							case REFRESH_ALL_APP_CATEGORIES:
								// Both the first database build and a full category refresh
								// restart the seven-day countdown read by
								// getTimeToNextFullRefresh.
								SettingsHelper.set(SettingKey.APP_CATEGORIES_REFRESH_TIME, ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds());
								onTaskResult(op);
								break;
							case REFRESH_UNRESOLVED_APP_CATEGORIES:
								SettingsHelper.set(SettingKey.APP_CATEGORIES_UNRESOLVED_REFRESH_TIME, ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds());
								onTaskResult(op);
								break;
							default:
								onTaskResult(op);
								break;
						}
					} else if (messageType == 1) {
						InstalledApplicationTaskOperation op = (InstalledApplicationTaskOperation) messageData;
						// When a full list refresh reports progress, a database initialization
						// operation is queued on the same task; other progress messages are
						// ignored.
						if (InstalledApplicationTaskOperation.OperationCode.REFRESH_ALL_APPS.equals(op.getOperationCode())) {
							TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.INITIALIZE_INSTALLED_APPLICATIONS_DB));
						}
					}
				}

				// Null or empty results are dropped, so waiting async requests stay queued until
				// some operation returns at least one app.
				public final void onTaskResult(InstalledApplicationTaskOperation op) {
					List<InstalledApplication> result = op.getResult();
					if (result != null && !result.isEmpty()) {
						onInstalledAppsChanged(result);
					}
				}
			});
		}

		return m_task;
	}

	/**
	 * @return milliseconds to next full refresh based on previous might be 0 when refresh is due
	 */
	public final long getTimeToNextFullRefresh() {
		// A stored time of 0 means no full refresh has been recorded, which yields the whole
		// period. Example: a refresh two days ago gives 604800000 - 172800000 = 432000000 ms, five
		// days; a refresh eight days ago gives a negative value, returned as 0.
		Long lastFullRefresh = SettingsHelper.get(SettingKey.APP_CATEGORIES_REFRESH_TIME).longValue();
		// full refresh period: 7 days
		long timeToRefresh = 604800000L;
		if (lastFullRefresh != 0) {
			timeToRefresh -= (ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds() - lastFullRefresh);
		}

		// A stored time later than now makes the elapsed time negative, so the remainder exceeds
		// the period; the cap keeps the wait at seven days at most.
		if (timeToRefresh > 604800000L) {
			timeToRefresh = 604800000L;
		}

		return (timeToRefresh > 0) ? timeToRefresh : 0;
	}

	/**
	 * @return milliseconds to next uncategorized refresh based on previous might be 0 when refresh is due
	 */
	public final long getTimeToNextUncategorizedRefresh() {
		// Same scheme with a one-day period: a refresh six hours ago leaves 86400000 - 21600000 =
		// 64800000 ms.
		Long lastUncategorizedRefresh = SettingsHelper.get(SettingKey.APP_CATEGORIES_UNRESOLVED_REFRESH_TIME).longValue();
		// unresolved refresh period: 1 day
		long timeToRefresh = 86400000L;
		if (lastUncategorizedRefresh != 0) {
			timeToRefresh -= (ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds() - lastUncategorizedRefresh);
		}

		// Caps the wait at one day when the stored time lies in the future.
		if (timeToRefresh > 86400000L) {
			timeToRefresh = 86400000L;
		}

		return (timeToRefresh > 0) ? timeToRefresh : 0;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_ALL_ASYNC")
	public AsyncResult<List<InstalledApplication>> getAllAppsAsync() {
		AsyncResult<List<InstalledApplication>> result = new AsyncResult<List<InstalledApplication>>();

		// An empty cache is read as not yet loaded, so the request waits instead of getting an
		// empty list.
		if (m_appCache.isEmpty()) {
			m_waitingRequests.add(result);
		} else {
			// Answers with a copy of the values, so the caller can change the list without
			// touching the cache; the order follows the hash map.
			result.onResult(new LinkedList<InstalledApplication>(m_appCache.values()));
		}

		return result;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_ALL")
	public List<InstalledApplication> getAllApps() {
		// Returns a copy that is empty until the first non-empty task result fills the cache.
		return new LinkedList<InstalledApplication>(m_appCache.values());
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_ALL_INSTALLED")
	public List<InstalledApplication> getInstalledApps() {
		// Keeps only the apps the helper treats as installed, then sorts them by name.
		List<InstalledApplication> installedApps = InstalledApplicationsHelper.filterInstalledApps(m_appCache.values());
		InstalledApplicationsHelper.sortByName(installedApps);

		return installedApps;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_BY_PERMISSION")
	public List<InstalledApplication> getInstalledAppByPermission(int permissionFlag) {
		// Filters the sorted installed list by the permission flag, then passes it through a
		// second helper filter before returning it.
		List<InstalledApplication> installedAppsWithPermission = InstalledApplicationsHelper.filterByPermission(getInstalledApps(), permissionFlag);
		installedAppsWithPermission = InstalledApplicationsHelper.filterNonEsetApps(installedAppsWithPermission);

		return installedAppsWithPermission;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_APP")
	public InstalledApplication getInstalledApp(String packageName) {
		// Lower-cases the key to match the cache; returns null for an unknown package, and
		// packageName must not be null.
		return m_appCache.get(packageName.toLowerCase());
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_RESOLVE_APP_PERMISSIONS")
	public void resolveAppPermissions(String packageName) {
		// Queues the task with the name as given, while the cached entry is marked resolved at
		// once, before the task has run.
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.RESOLVE_APPLICATION_PERMISSIONS, packageName));

		packageName = packageName.toLowerCase();
		if (m_appCache.containsKey(packageName)) {
			m_appCache.get(packageName).setResolvedPermissionCategories(true);
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY")
	public void resolvePermissionCategory(int permissionCategory) {
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.RESOLVE_PERMISSION_CATEGORY, Integer.valueOf(permissionCategory)));
		// Applies the category to every cached app right away; getAllApps copies the values, so
		// the loop runs over a snapshot.
		for (InstalledApplication app : getAllApps()) {
			app.resolvePermissionCategories(permissionCategory);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "SYSTEM_LOCALE_CHANGED")
	public void onSystemLocaleChanged() {
		// A locale change triggers a full list refresh.
		this.refreshAllApps();
	}

	@Override
	public void onLicenseTypeChanged(LicenseType licenseType) {
		super.onLicenseTypeChanged(licenseType);
		// Runs the base handling first, then queues a LICENSE_CHANGED operation so the task can
		// react to the new license type.
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.LICENSE_CHANGED));
	}

	/**
	 * Sends a signal to the InstalledApplicationsTask to refresh the list of all apps.
	 */
	public void refreshAllApps() {
		// Progress reported by this operation also queues a database initialization (see the
		// listener in getTask).
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.REFRESH_ALL_APPS));
	}

	/**
	 * Send signal for RefreshActiveAdminApps to InstalledApplicationsTask processing.
	 */
	@Handler(declaredIn = EventCode.class, key = "REFRESH_ACTIVE_DEVICE_ADMIN_APPS")
	public void onRefreshActiveDeviceAdminApps() {
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.REFRESH_ALL_DEVICE_ADMIN_APPS));
	}

	/**
	 * Callback for APPLICATION_CHANGED event. <br> It should be called when and application is installed or when application information are changed.
	 *
	 * @param application Application that has been added or changed.
	 */
	@Handler(declaredIn = EventCode.class, key = "APPLICATION_CHANGED")
	public void onApplicationChanged(InstalledApplication application) {

		PackageManager packageManager = AndroidApiServiceManager.get(com.quanorix.commoncore.androidapi.PackageManager.class);

		// check if package is enabled or disabled.
		if (packageManager.isApplicationEnabled(application.getPackageName())) {
			onApplicationInstalled(application);
		} else {
			onApplicationUninstalled(application.getPackageName());
		}
	}

	/**
	 * Callback for APPLICATION_INSTALLED event. <br/> It should be called when and application (package) is installed.
	 *
	 * @param installedApplication Application that has been installed.
	 */
	@Handler(declaredIn = EventCode.class, key = "APPLICATION_INSTALLED")
	public void onApplicationInstalled(InstalledApplication installedApplication) {
		// Statistics are tracked when the event arrives, before the operation is queued.
		trackNewAppToSecurityReport(installedApplication);
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.APPLICATION_INSTALLED, installedApplication.getPackageName()));
	}

	/**
	 * Callback for APPLICATION_UNINSTALLED event. <br/> It should be called when and application (package) is uninstalled.
	 *
	 * @param packageId Package name of the uninstalled application.
	 */
	@Handler(declaredIn = EventCode.class, key = "APPLICATION_UNINSTALLED")
	public void onApplicationUninstalled(String packageId) {
		TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.APPLICATION_UNINSTALLED, packageId));
	}


	/**
	 * Listens for {@link EventCode#APPLICATION_STARTED} event to determine if monitored application is known.
	 *
	 * @param application Monitored application.
	 */
	@Handler(declaredIn = EventCode.class, key = "APPLICATION_STARTED")
	public void onApplicationStarted(MonitoredApplication application) {
		// check app cache for application, if not in cache or set as not installed, the app is unknown (and new)
		String packageId = application.getPackageName();
		// Starts of this app's own package are never reported as unknown.
		if (packageId.equals(AndroidApiServiceManager.get(PackageManager.class).getPackageName())) {
			// ignore this application
			return;
		}

		// cache keys are lower case
		String cacheKey = packageId.toLowerCase();
		// An app counts as known only if it is cached and marked installed, so a cached entry left
		// by an uninstall still counts as unknown.
		boolean isKnown = (m_appCache.containsKey(cacheKey) && m_appCache.get(cacheKey).isInstalled());
		if (!isKnown) {
			// invoke the event
			CommandHelper.fireEvent(EventCode.UNKNOWN_APPLICATION_STARTED, application);

			// add the application to db
			TasksHelper.processTask(getTask(), new InstalledApplicationTaskOperation(InstalledApplicationTaskOperation.OperationCode.APPLICATION_INSTALLED, application.getPackageName()));
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_INSTALL_APP_BY_PATH")
	public void installApplicationByPath(String path) {
		// Hands the file path straight to the package manager's direct install.
		AndroidApiServiceManager.get(com.quanorix.commoncore.androidapi.PackageManager.class).installApplicationDirect(path);
	}

	/**
	 * Callback when new installed applications are successfully processed. (new apps are added, deleted, changed)
	 *
	 * @param installedApplications Processed applications.
	 */
	public void onInstalledAppsChanged(List<InstalledApplication> installedApplications) {
		// The cache is updated before the event fires and before waiting requests are answered, so
		// handlers that call getAllApps already see the new entries.
		updateAppsCache(installedApplications);
		// The event carries only the installed apps of this batch, while the cache and the async
		// requests get the whole batch.
		CommandHelper.fireEvent(EventCode.INSTALLED_APPLICATIONS_CHANGED, InstalledApplicationsHelper.filterInstalledApps(installedApplications));
		cacheLoadedDeliverAsyncResult(installedApplications);
	}

	public final void updateAppsCache(List<InstalledApplication> installedApplications) {
		if (installedApplications != null) {
			for (InstalledApplication app : installedApplications) {
				// Package names that differ only in case share one entry, and a later app in the
				// list replaces an earlier one.
				m_appCache.put(app.getPackageName().toLowerCase(), app);
			}
		}
	}

	public final void cacheLoadedDeliverAsyncResult(List<InstalledApplication> loadedApps) {
		if (loadedApps != null) {
			// Each waiting request gets the same list: the changed batch, not the whole cache.
			for (AsyncResult<List<InstalledApplication>> request : m_waitingRequests) {
				request.onResult(loadedApps);
			}
			// Clearing after the loop answers each request once; a null list leaves the requests
			// waiting.
			m_waitingRequests.clear();
		}
	}

	/**
	 * Refresh all categories for all installed apps and reschedule the next full refresh.
	 */
	public final void refreshAllCategories() {
		refreshAllApsCategories();
		// Cancels and then re-arms with the full period, so after each run the next full refresh
		// is seven days away, whatever the stored time.
		m_fullRefreshScheduler.cancelSchedule();
		m_fullRefreshScheduler.setScheduleInterval(604800000L);
	}

	/**
	 * Refresh categories for apps, which were previously uncategorizable by any of the categorization strategies.
	 */
	public final void refreshUnresolvedCategories() {
		refreshUnresolvedAppsCategories();
		// Cancels and then re-arms with one day, so the next unresolved refresh follows a day
		// after each run.
		m_unresolvedRefreshScheduler.cancelSchedule();
		m_unresolvedRefreshScheduler.setScheduleInterval(86400000L);
	}

	/**
	 * Set up periodic category refresh
	 */
	public final void setupPeriodicRefresh() {

		if (isPeriodicRefreshEnabled()) {
			// Initial delays come from the stored times, so a refresh that came due since the last
			// run gets a zero delay.
			m_fullRefreshScheduler.setScheduleInterval(getTimeToNextFullRefresh());
			m_unresolvedRefreshScheduler.setScheduleInterval(getTimeToNextUncategorizedRefresh());
		}

	}
}
