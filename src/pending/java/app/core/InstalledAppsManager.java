/*
 * Keeps an in-memory map of installed application records and turns system and request events into
 * TaskEvents, which EventDispatcher runs on a lazily created InstalledAppsDispatcher. Each task's
 * result comes back through the listener set in getDispatcher. That listener merges records into
 * the map, mirrors the whole set into AppListCache, publishes change events and completes
 * AsyncResult holders queued while the map was still empty. Two AlarmTasks re-run category
 * refreshes every 7 days and every day, with first delays derived from the last refresh times the
 * listener saves in SettingsBridge. onInit schedules those timers first, then dispatches either
 * the first-launch database build or a full refresh.
 */
package app.core;

import analytics.EventBusProxy;
import app.time.TimeSource;

import app.apps2.AppInstaller;
import app.apps2.PackageInfoHelper;
import app.base2.SettingsKeys;
import app.config6.LicenseType2;
import app.database.DaoRegistry;
import app.database.InstalledAppsDao;
import app.dispatch2.TypedKey;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.guard.ApplicationRecord;
import app.guard.CategorizedApplication;
import app.labels.LabeledItem;
import app.runtime.EventDispatcher;
import app.runtime.Task;
import app.shared2.ItemFilters;
import app.statistics.StatisticEvent;
import app.statistics.StatisticEventReporter;
import app.task.TaskEvent;
import app.tasks.AlarmTask;
import app.update2.InstalledAppsDispatcher;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.android.BuildInfo;

import com.quanorix.commoncore.androidapi.Tools;

import scheduling.TaskKeyFactory;

import featuremodules.BaseModule;

import com.quanorix.framework.observable.AsyncResult;

import applist.AppListCache;

import settings.SettingsBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InstalledAppsManager extends BaseModule implements TypedKey {
    /**
     * AsyncResult holders handed out by getAllAppsAsync while the map is empty;
     * notifyAsyncCallbacks completes all of them with the next non-null added list and then clears
     * it.
     */
    public List pendingCallbacks = new ArrayList();
    /**
     * Null until getDispatcher first runs; read it through getDispatcher so the result listener is
     * attached before any task is dispatched.
     */
    public InstalledAppsDispatcher dispatcher;
    /**
     * Its first delay comes from remainingAllCategoriesDelay via scheduleRefreshes; after each run
     * refreshAllCategoriesPeriodically resets it to the full 7 days.
     */
    public final AlarmTask allCategoriesTimer = new AlarmTask(() -> refreshAllCategoriesPeriodically(),
            34, TaskKeyFactory.keyFor(InstalledAppsManager.class, "REFALL"));

    /**
     * Same scheme as allCategoriesTimer, but driven by the unresolved-categories refresh time and
     * a 1-day period.
     */
    public final AlarmTask unresolvedCategoriesTimer = new AlarmTask(() -> refreshUnresolvedCategoriesPeriodically(),
            34, TaskKeyFactory.keyFor(InstalledAppsManager.class, "REFUNR"));

    /**
     * Keyed by the record path lowercased with Locale.ROOT, so "Com.Example" and "com.example"
     * share one entry; every read and write here lowercases the same way.
     */
    public final Map installedApps = new HashMap();

    @Override
    public void onInit() {
        super.onInit();
        // Timers are scheduled on every init, before the first-launch check can return early.
        scheduleRefreshes();

        SettingsBridge cfg = (SettingsBridge) getService(SettingsBridge.class);
        // On first launch the database build task replaces the full refresh, and the flag is
        // cleared so later inits take the refreshAllApps path instead.
        if (((Boolean) cfg.get(SettingsKeys.INITIAL_APPLICATIONS_LIST_CONSTRUCTION)).booleanValue()) {
            EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
            bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.INITIALIZE_INSTALLED_APPLICATIONS_DB));

            ((SettingsBridge) getService(SettingsBridge.class)).set(SettingsKeys.INITIAL_APPLICATIONS_LIST_CONSTRUCTION, Boolean.FALSE);
            return;
        }

        refreshAllApps();
    }

    public void refreshAllApps() {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.REFRESH_ALL_APPS));
    }

    public void refreshAllAppCategories() {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.REFRESH_ALL_APP_CATEGORIES));
    }

    /**
     * Dispatches the refresh, then cancels the timer and sets its delay to 604800000 ms (7 ×
     * 86,400,000 ms, i.e. 7 days) for the next run.
     */
    public final void refreshAllCategoriesPeriodically() {
        refreshAllAppCategories();
        allCategoriesTimer.cancel();
        allCategoriesTimer.updateDelay(604800000L);
    }

    public void refreshUnresolvedAppCategories() {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(),new TaskEvent(TaskEvent.EventType.REFRESH_UNRESOLVED_APP_CATEGORIES));
    }

    @Override
    public Class getTargetClass() {
        return InstalledAppsManager.class;
    }

    /**
     * Same as the weekly variant, but with an 86400000 ms (24-hour) delay.
     */
    public final void refreshUnresolvedCategoriesPeriodically() {
        refreshUnresolvedAppCategories();
        unresolvedCategoriesTimer.cancel();
        unresolvedCategoriesTimer.updateDelay(86400000L);
    }

    /**
     * Calls the base handler first, then queues a LICENSE_CHANGED task for the dispatcher.
     */
    @Override
    public void onLicenseTypeChanged(LicenseType2 type) {
        super.onLicenseTypeChanged(type);
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.LICENSE_CHANGED));
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_ADD_NOTIFY")
    public void onInstalledAppsAdded(List<CategorizedApplication> list) {
        addInstalledApps(list);
        ((EventBusProxy) getService(EventBusProxy.class)).publish(EventKeys.installedApplicationsChanged, ItemFilters.filterFlagged(list));

        ((AppListCache) getHelper(AppListCache.class)).notifyAdded(list);
        notifyAsyncCallbacks(list);
    }

    /**
     * A null list leaves the queued holders waiting; otherwise every holder receives the same list
     * once and the queue is emptied, so no holder is completed twice.
     */
    public final void notifyAsyncCallbacks(List list) {
        if (list != null) {

            Iterator it = this.pendingCallbacks.iterator();

            while (it.hasNext()) {
                ((AsyncResult) it.next()).onResult(list);
            }

            this.pendingCallbacks.clear();
        }
    }

    /**
     * Gate checked by scheduleRefreshes; it returns true here, so both timers are scheduled unless
     * a subclass overrides it.
     */
    public boolean isRefreshAllowed() {
        return true;
    }

    @Handler(declaredIn = EventKeys.class, key = "REFRESH_ACTIVE_DEVICE_ADMIN_APPS")
    public void onDeviceAdminRefresh() {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.REFRESH_ALL_DEVICE_ADMIN_APPS));
    }

    @Handler(declaredIn = EventKeys.class, key = "SYSTEM_LOCALE_CHANGED")
    public void onSystemLocaleChanged() {
        refreshAllApps();
    }

    @Handler(declaredIn = EventKeys.class, key = "APPLICATION_CHANGED")
    public void onApplicationChanged(ApplicationRecord record) {
        // Events for this app's own package are ignored. For any other package, isAppFlagged
        // chooses between queuing the install task and the uninstall path, without the statistics
        // report that onApplicationInstalled sends.
        if (!BuildInfo.getPackageName().equals(record.getPath())) {
            PackageInfoHelper helper = (PackageInfoHelper) getFeature(PackageInfoHelper.class);
            if (helper.isAppFlagged(record.getPath())) {
                EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
                bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.APPLICATION_INSTALLED, record.getPath()));
            }
            else {
                onApplicationUninstalled(record.getPath());
            }
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "APPLICATION_INSTALLED")
    public void onApplicationInstalled(ApplicationRecord record) {
        // The new-install or update statistic is reported before the install task is queued.
        notifyNewOrUpdatedApp(record);

        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.APPLICATION_INSTALLED, record.getPath()));
    }

    @Handler(declaredIn = EventKeys.class, key = "APPLICATION_STARTED")
    public void onApplicationStarted(LabeledItem data) {
        String packageName = data.getName();
        if (!packageName.equals(BuildInfo.getPackageName())) {

            // Example: a started "Com.Example" looks up "com.example". If that key is absent or
            // its record's isFlagTwo() is false, unknownApplicationStarted is published and an
            // install task is queued for the package.
            if (!this.installedApps.containsKey(packageName.toLowerCase(Locale.ROOT)) || !((CategorizedApplication) this.installedApps.get(packageName.toLowerCase(Locale.ROOT))).isFlagTwo()) {
                ((EventBusProxy) getService(EventBusProxy.class)).publish(EventKeys.unknownApplicationStarted, data);
                EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
                bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.APPLICATION_INSTALLED,data.getName()));
            }
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "APPLICATION_UNINSTALLED")
    public void onApplicationUninstalled(String packageName) {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.APPLICATION_UNINSTALLED, packageName));
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_REMOVE")
    public void onInstalledAppsRemoved(List<CategorizedApplication> list) {

        // A null list is ignored; otherwise AppListCache is reloaded afterwards from a fresh copy
        // of all remaining values.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ApplicationRecord record = (ApplicationRecord) it.next();
                // The two-argument Map.remove drops the entry only if the key still maps to an
                // equal record, so a different record stored under the same path is kept.
                this.installedApps.remove(record.getPath().toLowerCase(Locale.ROOT), record);
            }
            ((AppListCache) getHelper(AppListCache.class)).replaceAll(new LinkedList(installedApps.values()));
        }
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_RESOLVE_APP_PERMISSIONS")
    public void resolveAppPermissions(String packageName) {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.RESOLVE_APPLICATION_PERMISSIONS,packageName));
        String pkg = packageName.toLowerCase(Locale.ROOT);
        if (installedApps.containsKey(pkg)) {
            ((CategorizedApplication) installedApps.get(pkg)).setHiddenState(true);
        }
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY")
    public void resolvePermissionCategory(int cat) {
        EventDispatcher bus = (EventDispatcher) getService(EventDispatcher.class);
        bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.RESOLVE_PERMISSION_CATEGORY,Integer.valueOf(cat)));

        Iterator it = getInstalledAppsList().iterator();
        while (it.hasNext()) {
            ((CategorizedApplication) it.next()).consumeState(cat);
        }
    }

    public final void scheduleRefreshes() {
        // Both delays come from stored refresh times, so a refresh that is already overdue gets a
        // delay of 0.
        if (isRefreshAllowed()) {
            allCategoriesTimer.updateDelay(remainingAllCategoriesDelay());
            unresolvedCategoriesTimer.updateDelay(remainingUnresolvedCategoriesDelay());
        }
    }

    /**
     * Sorts the given list in place by package name compared in lowercase under Locale.ROOT and
     * returns that same list, so the list passed in must be mutable.
     */
    public final List sortByName(List list) {
        Collections.sort((List<CategorizedApplication>) list, (left, right) -> {
            String leftPlace = left.getPackageName();
            String rightPlace = right.getPackageName();
            return leftPlace.toLowerCase(Locale.ROOT).compareTo(rightPlace.toLowerCase(Locale.ROOT));
        });
        return list;
    }


    public void notifyNewOrUpdatedApp(ApplicationRecord appInfo) {
        // If isInstalledRecently, given the current time from TimeSource, returns true,
        // NEW_APP_INSTALLED is reported; otherwise APPLICATION_UPDATED is.
        AppInstaller installer = (AppInstaller) getFeature(AppInstaller.class);
        TimeSource time = (TimeSource) getService(TimeSource.class);

        StatisticEvent event = installer.isInstalledRecently(appInfo.getPath(), time.getCurrentTimeMillis()) ? StatisticEvent.NEW_APP_INSTALLED : StatisticEvent.APPLICATION_UPDATED;

        StatisticEventReporter reporter = StatisticEventReporter.create(event);
        reporter.reportEvent();

    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_ADD_SILENT")
    public void addInstalledApps(List<CategorizedApplication> list) {

        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ApplicationRecord record = (ApplicationRecord) it.next();
                this.installedApps.put(record.getPath().toLowerCase(Locale.ROOT), record);
            }
            ((AppListCache) getHelper(AppListCache.class)).replaceAll(new LinkedList(installedApps.values()));
        }
    }

    /**
     * Factory used by getDispatcher; overriding it swaps the dispatcher while getDispatcher still
     * attaches the result listener.
     */
    public InstalledAppsDispatcher createDispatcher(InstalledAppsDao dao) {
            return new InstalledAppsDispatcher(dao);
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_ALL")
    public List<CategorizedApplication> getInstalledAppsList() {
        return new LinkedList(installedApps.values());
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_ALL_ASYNC")
    public AsyncResult getAllAppsAsync() {
        AsyncResult holder = new AsyncResult();
        if (installedApps.isEmpty()) {
            this.pendingCallbacks.add(holder);
        }
        else {
            holder.onResult(new LinkedList(installedApps.values()));
        }
        return holder;
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_APP")
    public CategorizedApplication getApp(String packageName) {
        // Returns null when the package is not cached; a null packageName throws
        // NullPointerException from toLowerCase.
        return (CategorizedApplication) installedApps.get(packageName.toLowerCase(Locale.ROOT));
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_BY_PERMISSION")
    public List<CategorizedApplication> getAppsByPermission(int permNum) {
        List list = getAllInstalledApps();
        list = ItemFilters.filterByFlag(list, permNum);
        list = ItemFilters.filterLocked(list);
        return list;
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_ALL_INSTALLED")
    public List<CategorizedApplication> getAllInstalledApps() {
        // Only records kept by filterFlagged are returned, and sortByName then sorts that list in
        // place.
        List list = ItemFilters.filterFlagged(installedApps.values());
        list = sortByName(list);
        return list;
    }

    public InstalledAppsDispatcher getDispatcher() {
        // The listener is attached once, when the dispatcher is created, and then handles the
        // results of every task dispatched through it.
        if (dispatcher == null) {
            dispatcher = createDispatcher((InstalledAppsDao) DaoRegistry.getInstance(InstalledAppsDao.class));
            dispatcher.setResultListener( new Task.ResultListener() {

                @Override
                public void onResult(int code, Object data) {
                    // With code 0, data is the finished TaskEvent, and its type's ordinal picks
                    // how getResults() is applied.
                    if (code == 0) {

                        TaskEvent result = (TaskEvent)data;

                        // Cases are ordinals of TaskEvent.EventType
                        switch (result.getType().ordinal()) {
                            // Ordinals 0 and 7 save the current time as
                            // APP_CATEGORIES_REFRESH_TIME, which remainingAllCategoriesDelay
                            // counts from on the next init, then forward any results as added
                            // apps.
                            case 0:
                            case 7:
                                ((SettingsBridge) getService(SettingsBridge.class)).set(SettingsKeys.APP_CATEGORIES_REFRESH_TIME, Long.valueOf(((Tools) getFeature(Tools.class)).getTimeInMiliseconds()));
                                forwardAdded(result);
                                break;
                            // Ordinal 4 merges non-empty results without events, publishes them as
                            // installedApplicationsUninstalled and appends a copy to AppListCache.
                            // It bypasses onInstalledAppsAdded, so pending async callers are not
                            // completed here.
                            case 4:
                                if (result.getResults() != null && !result.getResults().isEmpty()) {
                                    addInstalledApps(result.getResults());
                                    ((EventBusProxy) getService(EventBusProxy.class)).publish(EventKeys.installedApplicationsUninstalled,  result.getResults());

                                    List converted = new ArrayList();
                                    Iterator it = result.getResults().iterator();
                                    while (it.hasNext()) {
                                        converted.add((ApplicationRecord) it.next());
                                    }
                                    ((AppListCache) getHelper(AppListCache.class)).addAll(converted);
                                }
                                break;
                            // Ordinal 8 saves the time that remainingUnresolvedCategoriesDelay
                            // reads, then forwards results.
                            case 8:
                                ((SettingsBridge) getService(SettingsBridge.class)).set(SettingsKeys.APP_CATEGORIES_UNRESOLVED_REFRESH_TIME, Long.valueOf(((Tools) getFeature(Tools.class)).getTimeInMiliseconds()));
                                forwardAdded(result);
                                break;
                            // Every other type only forwards non-empty results to
                            // onInstalledAppsAdded.
                            default:
                                forwardAdded(result);

                        }

                    }
                    else if (code == 1) {
                        TaskEvent result = (TaskEvent)data;
                        if (TaskEvent.EventType.REFRESH_ALL_APPS == result.getType()) {
                            EventDispatcher bus = (EventDispatcher)getService(EventDispatcher.class);
                            bus.dispatch(getDispatcher(), new TaskEvent(TaskEvent.EventType.INITIALIZE_INSTALLED_APPLICATIONS_DB));
                        }
                    }

                }

                // Null or empty results are dropped, so pending async callers are never completed
                // with an empty list from here.
                public final void forwardAdded(TaskEvent result) {
                    List list = result.getResults();
                    if (list != null && !list.isEmpty()) {
                        onInstalledAppsAdded(list);
                    }

                }
            });
        }
        return dispatcher;
    }

    /**
     * Example with the 604800000 ms period: no stored time (0) gives the full period; a refresh 2
     * days ago gives 604800000 − 172800000 = 432000000 ms. A refresh 9 days ago goes negative and
     * returns 0; a stored time in the future is capped at 604800000.
     */
    public final long remainingAllCategoriesDelay() {
        long refreshTime = ((Long) ((SettingsBridge) getService(SettingsBridge.class)).get(SettingsKeys.APP_CATEGORIES_REFRESH_TIME)).longValue();
        long remainingDelay = 604800000L;

        if (refreshTime != 0) {
            long now = ((Tools) getFeature(Tools.class)).getTimeInMiliseconds();
            remainingDelay = 604800000L - (now - refreshTime);
        }

        if (remainingDelay > 604800000L) {
            remainingDelay = 604800000L;
        }
        if (remainingDelay > 0) {
            return remainingDelay;
        }
        return 0;
    }

    /**
     * Same calculation with the 86400000 ms day: a refresh 6 hours ago gives 86400000 − 21600000 =
     * 64800000 ms, and one more than a day ago returns 0.
     */
    public final long remainingUnresolvedCategoriesDelay() {
        long refreshTime = ((Long) ((SettingsBridge) getService(SettingsBridge.class)).get(SettingsKeys.APP_CATEGORIES_UNRESOLVED_REFRESH_TIME)).longValue();
        long remainingDelay = 86400000L;

        if (refreshTime != 0) {
            long now = ((Tools) getFeature(Tools.class)).getTimeInMiliseconds();
            remainingDelay = 86400000L - (now - refreshTime);
        }

        if (remainingDelay > 86400000L) {
            remainingDelay = 86400000L;
        }
        if (remainingDelay > 0) {
            return remainingDelay;
        }
        return 0;
    }

    /**
     * Hands the path straight to AppInstaller.installApkDirectly, with no checks here.
     */
    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_INSTALL_APP_BY_PATH")
    public void installAppByPath(String path) {
        ((AppInstaller) getFeature(AppInstaller.class)).installApkDirectly(path);
    }

}
