/*
 * Keeps audit statistics about installed applications and publishes them as events. recalculate
 * rebuilds two counts and a list of per-flag AuditCounter objects from the lock-filtered installed
 * apps, then fires both counts. It runs on start, on install and uninstall changes, and after each
 * resolve request is forwarded. The query handlers read the cached categories list, so their
 * answers reflect the last recalculate, whereas getAppsByPermission fetches the app list afresh on
 * every call.
 */
package audit.module;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import app.events3.RequestKeys;
import app.guard.ApplicationRecord;
import app.guard.CategorizedApplication;
import app.guard.PermissionFlags;
import app.shared2.ItemFilters;

import featuremodules.ActivatableModule;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import security.audit.AuditChangeKeys;
import security.audit.AuditCounter;
import security.audit.AuditNotificationKeys;
import security.audit.AuditServiceKeys;
import security.audit.DeviceManagementSettings;

public class AppAuditModule extends ActivatableModule {
    /**
     * Holds -1 until the first recalculate, which resets both counts to 0 before counting;
     * saveCounts is only called from recalculate, so -1 is never fired.
     */
    public int applicationCount = -1;
    public int unresolvedCount = -1;
    /**
     * Null before the first recalculate, so getAuditCategories can return null then;
     * hasUnresolvedApps treats null as no unresolved apps.
     */
    public LinkedList categories = null;

    public AppAuditModule() {
        super(DeviceManagementSettings.appAuditActive, AuditChangeKeys.appAuditActiveChanged, null);
    }

    public final void saveCounts() {
        CommandHelper.fireEvent(AuditNotificationKeys.appAuditApplicationsCountChanged, applicationCount);
        CommandHelper.fireEvent(AuditNotificationKeys.appAuditUnresolvedCountChanged, unresolvedCount);
    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "INSTALLED_APPLICATIONS_CHANGED"
    )
    public void onAppsChanged(List<CategorizedApplication> applications) {
        recalculate();
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "RESOLVE_APPLICATION_PERMISSIONS"
    )

    public void onResolveApplicationPermissions(String packageName) {
        // The request is sent before recalculate, so the recount runs after the send returns.
        CommandHelper.send(RequestKeys.installedAppsResolveAppPermissions, packageName);
        recalculate();
    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "INSTALLED_APPLICATIONS_UNINSTALLED"
    )
    public void onAppsUninstalled(List<CategorizedApplication> applications) {
        recalculate();
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "RESOLVE_PERMISSION_CATEGORY"
    )
    public void onResolvePermissionCategory(int category) {
        CommandHelper.send(RequestKeys.installedAppsResolvePermissionCategory, category);
        recalculate();
    }

    @Override
    public void onStart() {
        super.onStart();
        recalculate();
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "APP_AUDIT_IS_ENABLED"
    )
    public boolean isAuditEnabled() {
        // True only when canActivate and isActivated both hold.
        return canActivate() && isActivated();
    }

    public final List getInstalledApps() {
        // Fetches the full installed list on every call and keeps only what
        // ItemFilters.filterLocked returns; nothing is cached.
        List apps = ItemFilters.filterLocked((Collection) CommandHelper.send(RequestKeys.installedAppsGetAllInstalled).getResult());
        return apps;
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "GET_AUDIT_CATEGORIES_INFO"
    )
    public List<AuditCounter> getAuditCategories() {
        return categories;
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "GET_AUDIT_APPS_BY_PERMISSION"
    )
    public List<CategorizedApplication> getAppsByPermission(int permission) {
        return ItemFilters.filterByFlag(getInstalledApps(), permission);
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "APP_AUDIT_SET_ACTIVE"
    )
    public void setAuditActive(Boolean active) {
        onModuleActiveChanged(active);
    }

    public final void recalculate() {
        applicationCount = 0;
        unresolvedCount = 0;
        // A new list replaces the old one, so a caller still holding the previous list from
        // getAuditCategories keeps the old counters.
        categories = new LinkedList();

        LinkedList counters;
        Integer flag;
        // Creates one counter per flag in PermissionFlags order. The update clause adds the
        // counter after the body has set flag, so three flags give three counters.
        for (Iterator flagIterator = ((List) PermissionFlags.getFlagList()).iterator(); flagIterator.hasNext(); counters.add(new AuditCounter(flag.intValue()))) {
            flag = (Integer) flagIterator.next();
            counters = categories;
        }

        Iterator appIterator = getInstalledApps().iterator();

        while (appIterator.hasNext()) {
            ApplicationRecord application = (CategorizedApplication) appIterator.next();
            // Apps whose install flags are 0 are skipped entirely: they are not counted and not
            // added to any category.
            if (application.getInstallFlags() == 0) {
                continue;
            }

            ++applicationCount;
            // Every counted app raises applicationCount, but only those with isHidden false raise
            // unresolvedCount.
            if (!application.isHidden()) {
                ++unresolvedCount;
            }

            Iterator counterIterator = categories.iterator();

            while (counterIterator.hasNext()) {
                AuditCounter counter = (AuditCounter) counterIterator.next();
                // The counter's limit is used as the flag. An app carrying two counters' flags
                // adds one result to each, recording isNotState for that flag.
                if (application.hasInstallFlag(counter.getLimit())) {
                    counter.addResult(application.isNotState(counter.getLimit()));
                }
            }
        }

        // Both counts are fired once, after all apps have been processed.
        saveCounts();
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "HAS_AUDIT_UNRESOLVED_APPLICATIONS"
    )
    public boolean hasUnresolvedApps() {
        List<AuditCounter> counters = getAuditCategories();
        if (counters != null) {
            Iterator counterIterator = counters.iterator();

            while (counterIterator.hasNext()) {
                AuditCounter counter = (AuditCounter) counterIterator.next();
                // Returns at the first category with one or more failures; an empty list gives
                // false.
                if (counter.getFailures() > 0) {
                    return true;
                }
            }
        }

        return false;
    }
}
