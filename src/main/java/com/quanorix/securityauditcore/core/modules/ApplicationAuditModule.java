/*
 * Counts installed apps by permission category and by whether their categories are resolved, and
 * answers audit commands from these counts. refreshAppCounts rebuilds the cached list and both
 * totals, then posts GUI events. It runs after async init, on install or uninstall events, and
 * after each resolve command. Until the first refresh the list is null and both counts are -1. In
 * that state getAuditInfo returns null and hasUnresolvedApplications returns false.
 */
package com.quanorix.securityauditcore.core.modules;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.ApplicationPermissionsCategory;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.helpers.InstalledApplicationsHelper;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.securityauditcore.common.AppPermissionCategoryInfo;
import com.quanorix.securityauditcore.common.EventCode;
import com.quanorix.securityauditcore.common.GuiEventCode;
import com.quanorix.securityauditcore.common.SettingKey;

import java.util.LinkedList;
import java.util.List;

/**
 * Module which checks installed apps: their permissions and whether user has resolved them.
 */
@Deprecated
public class ApplicationAuditModule extends ActivableModuleBase {
    /**
     * List of permission groups that are audited by Application Audit
     */
    public LinkedList<AppPermissionCategoryInfo> m_categoriesInfo = null;

    /**
     * Count of non-ESET apps that fall into a permission category
     */
    public int m_applicationsCount = -1;

    /**
     * Count of those apps whose permission categories are not resolved
     */
    public int m_unresolvedApplicationsCount = -1;

    public ApplicationAuditModule() {
        super(SettingKey.APP_AUDIT_ACTIVE, EventCode.APP_AUDIT_ACTIVE_CHANGED, null);
    }

    public final List<InstalledApplication> getApplicationsList() {
        // Asks the installed-apps module for its full list, then narrows it with
        // filterNonEsetApps.
        List<InstalledApplication> allInstalledApplications = CommandHelper.send(CmdCode.INSTALLED_APPS_GET_ALL_INSTALLED).getResult();

        return InstalledApplicationsHelper.filterNonEsetApps(allInstalledApplications);
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "GET_AUDIT_CATEGORIES_INFO")
    public List<AppPermissionCategoryInfo> getAuditInfo() {
        return m_categoriesInfo;
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "GET_AUDIT_APPS_BY_PERMISSION")
    public List<InstalledApplication> getInstalledAppByPermission(int permissionCategory) {
        // Builds a fresh app list on every call instead of using the cached counts, so the result
        // reflects the installed apps at the moment of the call.
        return InstalledApplicationsHelper.filterByPermission(getApplicationsList(), permissionCategory);
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "APP_AUDIT_SET_ACTIVE")
    public void handleAppAuditActive(Boolean active) {
        setModuleActive(active);
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "HAS_AUDIT_UNRESOLVED_APPLICATIONS")
    public boolean hasUnresolvedApplications() {
        // Returns true as soon as any category reports at least one unresolved app. A null list,
        // before the first refresh, gives false.
        List<AppPermissionCategoryInfo> categoriesInfo = getAuditInfo();
        if (categoriesInfo != null) {
            for (AppPermissionCategoryInfo info : categoriesInfo) {
                if (info.getUnresolvedAppsCount() > 0)
                    return true;
            }
        }

        return false;
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "APP_AUDIT_IS_ENABLED")
    public boolean isFeatureEnabled() {
        // Both conditions must hold: the module is enabled, and its own active setting is on.
        return isEnabled() && isActive();
    }

    public final void notifyUI() {
        // Each total goes out as its own GUI event through postEventIfChanged.
        CommandHelper.postEventIfChanged(GuiEventCode.APP_AUDIT_APPLICATIONS_COUNT_CHANGED, m_applicationsCount);
        CommandHelper.postEventIfChanged(GuiEventCode.APP_AUDIT_UNRESOLVED_COUNT_CHANGED, m_unresolvedApplicationsCount);
    }

    @Handler(declaredIn = EventCode.class, key = "INSTALLED_APPLICATIONS_UNINSTALLED")
    public void onApplicationUninstalled(List<InstalledApplication> uninstalledApplications) {
        refreshAppCounts();
    }

    @Override
    public void onAsyncInitFinished() {
        super.onAsyncInitFinished();

        refreshAppCounts();
    }

    @Handler(declaredIn = EventCode.class, key = "INSTALLED_APPLICATIONS_CHANGED")
    public void onInstalledAppsChanged(List<InstalledApplication> changedApplications) {
        refreshAppCounts();
    }

    public final void refreshAppCounts() {
        // Totals are reset, and a new list replaces the old one, so a list returned earlier by
        // getAuditInfo is never changed by this rebuild.
        m_applicationsCount = 0;
        m_unresolvedApplicationsCount = 0;
        m_categoriesInfo = new LinkedList<>();

        // One info entry per category from getCategories, built before any app is counted.
        for (Integer category : ApplicationPermissionsCategory.getCategories()) {
            m_categoriesInfo.add(new AppPermissionCategoryInfo(category));
        }

        for (InstalledApplication installedApplication : getApplicationsList()) {
            // Apps whose getPermissionCategory is 0 are skipped and counted in neither total nor
            // any category.
            if (installedApplication.getPermissionCategory() == 0)
                continue;

            m_applicationsCount++;

            // An app adds at most 1 to the unresolved total, however many of its categories are
            // unresolved.
            if (installedApplication.hasResolvedPermissionCategories() == false)
                m_unresolvedApplicationsCount++;

            // An app can be counted in several categories, each with its own resolved flag. For
            // example, an app in two categories adds 1 to m_applicationsCount but 1 to each
            // category, so category counts can sum to more than the total.
            for (AppPermissionCategoryInfo info : m_categoriesInfo) {
                if (installedApplication.isInAnyPermissionCategory(info.getCategory()))
                    info.incrementAppCount(installedApplication.isResolvedInPermissionCategories(info.getCategory()));
            }
        }

        notifyUI();
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "RESOLVE_APPLICATION_PERMISSIONS")
    public void resolveApplication(String appPackage) {
        // The app is resolved through the installed-apps module first, so the recount that follows
        // already sees the change.
        CommandHelper.send(CmdCode.INSTALLED_APPS_RESOLVE_APP_PERMISSIONS, appPackage);

        refreshAppCounts();
    }

    @Handler(declaredIn = com.quanorix.securityauditcore.common.CmdCode.class, key = "RESOLVE_PERMISSION_CATEGORY")
    public void resolveCategory(int permissionCategory) {
        CommandHelper.send(CmdCode.INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY, permissionCategory);

        refreshAppCounts();
    }
}
