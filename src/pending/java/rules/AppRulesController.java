/*
 * Keeps the app-control rule lists (name, package-name, category, permission and exception rules)
 * in SettingsFacade, answers handler-keyed commands that read or edit them, and publishes derived
 * status. onInitialize registers the controller for seven settings keys and for the call feature's
 * state, then publishes the tray status, the exception count and the enabled-rule count. Later
 * setting changes recompute the tray status and one of the two counts. The edit methods fire no
 * count events themselves; those come only from onInitialize and onChanged. The navigation
 * handlers return ordered maps of page classes for the block and out-of-compliance flows.
 */
package rules;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;

import app.shared2.ItemFilters;

import app.guard.BlockedApplication;
import app.guard.BrowserState;
import app.guard.CategorizedApplication;
import app.guard.PermissionFlags;

import app.filter2.FilterEvents;
import app.filter2.FilterRuleKeys;

import app.events3.RequestKeys;

import app.tasks2.Message2;
import app.tasks2.EnableNameRuleMessage;

import app.security2.ActionDispatcher;

import app.permissions3.CallFeature;

import app.devicepolicy.DeviceAdminPolicy;

import app.license.LicenseHelper;

import app.flags.BitFlags;

import app.dialog3.DetachedDialogLauncher;

import app.compliance.ApplicationControlScreen;
import app.compliance.ApplicationControlTile;
import app.compliance.AppDetailPage;
import app.compliance.AttentionAppsFragment;
import app.compliance.AttentionNotificationCard;
import app.compliance.ComplianceMenuPage;
import app.compliance.CompliancePage;

import com.quanorix.utilities.StringUtils;

import app.base3.TabsFragment;

import app.config6.TrayStatus;
import app.config6.LicenseType2;

import app.rules.ApplicationInfo2;
import app.rules.ApplicationRule;
import app.rules.CategoryRule;
import app.rules.NameRule;
import app.rules.PermissionRule;

import audit.AppAuditEvents;

import settings.SettingListener;
import settings.SettingKey;
import settings.SettingChange;
import settings.SettingsFacade;

import settings.appcontrol.AppControlSettings;

import com.quanorix.framework.commands.CommandHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppRulesController extends ActionDispatcher implements SettingListener {

    /**
     * Registers for the seven app-control keys, publishes all three derived values once, then
     * recomputes the tray status each time the call feature's observed state emits.
     */
    @Override
    public void onInitialize() {
        SettingsFacade.addListener(AppControlSettings.appControlActive, this);
        SettingsFacade.addListener(AppControlSettings.appControlExceptions, this);
        SettingsFacade.addListener(AppControlSettings.appControlNameRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlPackageNameRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlCategoryRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlPermissionRules, this);
        SettingsFacade.addListener(AppControlSettings.appControlBlockUnknownSources, this);

        updateSecurityState();
        updateExceptionCount();
        updateAuditCounts();

        // The emitted value is cast to Boolean but not used; any emission just reruns
        // updateSecurityState.
        getService(CallFeature.class).observeState().subscribe(value -> onBlockChanged((Boolean) value));
    }

    private void onBlockChanged(Boolean blocked) {
        updateSecurityState();
    }

    @Handler(declaredIn = AppControlEvents.class, key = "LICENSE_TYPE_CHANGED")
    public void onLicenseTypeChanged(LicenseType2 ignore) {
        updateSecurityState();
    }

    @Override
    public void onChanged(SettingKey key, Object newValue, SettingChange change) {
        updateSecurityState();
        if (key == AppControlSettings.appControlExceptions) {
            updateExceptionCount();
        } else {
            updateAuditCounts();
        }
    }

    /**
     * Decision order: with no active trial the status is DISABLED; with a trial but app control
     * off it is TURNED_OFF; with both on, isSecurityRisk picks SECURITY_RISK or NORMAL. The tile
     * event gets the status itself and the main page gets its level.
     */
    public final void updateSecurityState() {
        TrayStatus status = TrayStatus.DISABLED;
        if (LicenseHelper.isTrialActive()) {
            // The stored value is unboxed by the cast, so a null setting would throw
            // NullPointerException here.
            if ((boolean) SettingsFacade.get(AppControlSettings.appControlActive)) {
                if (isSecurityRisk()) {
                    status = TrayStatus.SECURITY_RISK;
                } else {
                    status = TrayStatus.NORMAL;
                }
            } else {
                status = TrayStatus.TURNED_OFF;
            }
        }
        CommandHelper.fireEvent(FilterEvents.tileStatusChanged2, status);
        CommandHelper.fireEvent(FilterEvents.mainPageStatusChanged, status.getLevel());
    }

    /**
     * A risk is reported only when both the device admin policy and the call feature are disabled;
     * either one enabled clears it.
     */
    private boolean isSecurityRisk() {
        return !getService(DeviceAdminPolicy.class).isEnabled2() && !getService(CallFeature.class).isEnabled();
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "GET_NAME_RULES")
    public List<NameRule> getNameRules() {
        List<NameRule> nameRuleList = new LinkedList<>(
            SettingsFacade.getList(AppControlSettings.appControlNameRules));

        nameRuleList.addAll(SettingsFacade.getList(AppControlSettings.appControlPackageNameRules));

        Collections.sort(nameRuleList, new Comparator<NameRule>() {
            @Override
            public int compare(NameRule lhs, NameRule rhs) {
                return Long.compare(lhs.getCreatedTime(), rhs.getCreatedTime());
            }
        });

        return nameRuleList;
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "GET_NAME_RULE")
    public NameRule findNameRule(Pair<NameRule.NameType, Integer> typeAndIdPair) {
        for (NameRule rule : (List<NameRule>) SettingsFacade.getList(getNameRuleList(typeAndIdPair.first))) {
            if (rule.getIndex() == typeAndIdPair.second) {
                return rule;
            }
        }
        return null;
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "ENABLE_NAME_RULE")
    public void enableNameRule(EnableNameRuleMessage message) {
        throw null;
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "ADD_NAME_RULES")
    public void addNameRules(Message2 message) {
        String[] allValues = message.getText().split(",");
        addNameRulesFrom(message.getSource(), allValues, true);
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "UPDATE_NAME_RULE")
    public void updateNameRule(Message2 message) {
        NameRule rule = findNameRule(new Pair<>(message.getSource(), message.getCode()));
        SettingKey listKey = getNameRuleList(message.getSource());
        String[] allValues = message.getText().split(",");
        if (allValues.length == 1) {
            rule.setType(message.getSource());
            rule.setApplicationId(message.getText());
            SettingsFacade.updateListItem(listKey, rule);
        } else {
            SettingsFacade.removeListItem(listKey, rule);
            addNameRulesFrom(message.getSource(), allValues, rule.isEnabled());
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "REMOVE_NAME_RULES")
    public void removeNameRules(List<NameRule> rules) {
        for (NameRule rule : rules) {
            SettingsFacade.removeListItem(getNameRuleList(rule.getType()), rule);
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "GET_CATEGORY_RULES")
    public List<CategoryRule> getCategoryRules() {
        return SettingsFacade.getList(AppControlSettings.appControlCategoryRules);
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "GET_PERMISSION_RULES")
    private List<PermissionRule> getPermissionRules() {
        return SettingsFacade.getList(AppControlSettings.appControlPermissionRules);
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "ADD_CATEGORY_RULES")
    public void addCategoryRules(List<CategorizedApplication.AppCategory> categories) {
        for (CategorizedApplication.AppCategory category : categories) {
            //add only if not exists
            if (findCategoryRule(category) == null) {
                CategoryRule rule = new CategoryRule(category);
                SettingsFacade.addListItem(AppControlSettings.appControlCategoryRules, rule);
            }
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "ADD_PERMISSION_RULES")
    public void addPermissionRules(int permissionCode) {
        for (int id : (List<Integer>) PermissionFlags.getFlagList()) {
            if (BitFlags.hasFlag(permissionCode, id)) {
                //add only if not exists
                if (findPermissionRule(id) == null) {
                    PermissionRule rule = new PermissionRule(id);
                    SettingsFacade.addListItem(AppControlSettings.appControlPermissionRules, rule);
                }
            }
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "REMOVE_CATEGORY_RULES")
    public void removeCategoryRules(List<CategorizedApplication.AppCategory> categories) {
        for (CategorizedApplication.AppCategory category : categories) {
            CategoryRule rule = findCategoryRule(category);
            if (rule != null) {
                SettingsFacade.removeListItem(AppControlSettings.appControlCategoryRules, rule);
            }
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "REMOVE_PERMISSION_RULES")
    public void removePermissionRules(int permissionCode) {
        for (int permission : (List<Integer>) PermissionFlags.getFlagList()) {
            if (BitFlags.hasFlag(permissionCode, permission)) {
                PermissionRule rule = findPermissionRule(permission);
                if (rule != null) {
                    SettingsFacade.removeListItem(AppControlSettings.appControlPermissionRules, rule);
                }
            }
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "GET_EXCEPTION_RULES")
    public List<ApplicationRule> getExceptionRules() {
        return SettingsFacade.getList(AppControlSettings.appControlExceptions);
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "ADD_EXCEPTION_RULES")
    public void addExceptionRules(String exceptions) {
        String[] allValues = exceptions.split(",");
        addExceptionsFrom(allValues);
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "UPDATE_EXCEPTION_RULE")
    public void updateExceptionRule(Message2 message) {
        ApplicationRule rule = findExceptionRule(message.getCode());
        String[] allValues = message.getText().split(",");
        if (allValues.length == 1) {
            rule.setApplicationId(message.getText());
            SettingsFacade.updateListItem(AppControlSettings.appControlExceptions, rule);
        } else {
            SettingsFacade.removeListItem(AppControlSettings.appControlExceptions, rule);
            addExceptionsFrom(allValues);
        }
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "REMOVE_EXCEPTION_RULES")
    public void removeExceptionRules(List<ApplicationRule> rules) {
        for (ApplicationRule rule : rules) {
            SettingsFacade.removeListItem(AppControlSettings.appControlExceptions, rule);
        }
    }

    /**
     * Linear scan of the exception list; returns the first rule with that index, or null if there
     * is none.
     */
    public final ApplicationRule findExceptionRule(int index) {
        for (ApplicationRule rule : (List<ApplicationRule>) SettingsFacade.getList(AppControlSettings.appControlExceptions)) {
            if (rule.getIndex() == index) {
                return rule;
            }
        }
        return null;
    }

    @Handler(declaredIn = FilterRuleKeys.class, key = "GET_BLOCK_UNKNOWN_SOURCES")
    public boolean isBlockUnknownSources() {
        return (boolean) SettingsFacade.get(AppControlSettings.appControlBlockUnknownSources);
    }

    /**
     * Sets block app installation from unknown sources
     */
    @Handler(declaredIn = FilterRuleKeys.class, key = "SET_BLOCK_UNKNOWN_SOURCES")
    public void setBlockUnknownSources(boolean block) {
        SettingsFacade.set(AppControlSettings.appControlBlockUnknownSources, block);
    }

    @Handler(declaredIn = AppControlEvents.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onOutOfComplianceChanged(List<AppControlInfo> appList) {
        invokeWithClass(AttentionNotificationCard.class, 50, hasUnverifiedApps(appList));
        updateSecurityState();
    }

    @Handler(declaredIn = AppControlEvents.class, key = "MISSING_APPLICATIONS_LIST_CHANGED")
    public void onMissingApplicationsChanged(List<ApplicationInfo2> appList) {
        boolean hasUninstalledApps = appList.size() > 0;
        invokeWithClass(ApplicationControlTile.class, 52, hasUninstalledApps);
        updateSecurityState();
    }

    @Handler(declaredIn = FilterEvents.class, key = "APP_BLOCKED")
    public void onAppBlocked(BlockedApplication blockedApp) {
        DetachedDialogLauncher.showDetachedDialog(blockedApp.getApplication(), (BrowserState) blockedApp.getReason());
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES")
    public List<CategorizedApplication> getUnknownSourceApps() {
        return ItemFilters.filterLocked(ItemFilters.filterApplications(getInstalledApps()));
    }

    @Handler(declaredIn = RequestKeys.class, key = "INSTALLED_APPS_GET_ALL_CATEGORY")
    public List<CategorizedApplication> getAllCategory(CategorizedApplication.AppCategory category) {
        List allInstalled = getInstalledApps();
        List matchingCategory;
        if (category == CategorizedApplication.AppCategory.UNKNOWN) {
            matchingCategory = filterUnknownSources(allInstalled);
        } else {
            matchingCategory = ItemFilters.filterByType(allInstalled, category);
        }
        return ItemFilters.filterEnabled(matchingCategory);
    }

    /**
     * Sends a request for all installed apps and casts the untyped result to List.
     */
    private List getInstalledApps() {
        return (List) CommandHelper.send(RequestKeys.installedAppsGetAllInstalled).getResult();
    }

    /**
     * Builds a new list of the apps whose category is UNKNOWN, in input order, and leaves the
     * input unchanged; an element that is not a CategorizedApplication throws ClassCastException.
     */
    public static List filterUnknownSources(Collection in) {
        List<CategorizedApplication> out = new LinkedList<>();
        for (CategorizedApplication app : (Collection<CategorizedApplication>) in) {
            if (app.getCategory() == CategorizedApplication.AppCategory.UNKNOWN) {
                out.add(app);
            }
        }
        return out;
    }

    /**
     * Counts enabled rules over both name lists (through getNameRules), the category list and the
     * permission list; exceptions are not counted. For example, 2 of 3 name rules enabled, 1
     * category rule and no permission rules fires 3.
     */
    public final void updateAuditCounts() {
        int count = 0;
        //counting enabled rules
        for (NameRule rule : getNameRules()) {
            if (rule.isEnabled()) {
                count++;
            }
        }
        for (CategoryRule rule : getCategoryRules()) {
            if (rule.isEnabled()) {
                count++;
            }
        }
        for (PermissionRule rule : getPermissionRules()) {
            if (rule.isEnabled()) {
                count++;
            }
        }
        CommandHelper.fireEvent(FilterEvents.blockingRulesChanged, count);
    }

    @Handler(declaredIn = AppAuditEvents.class, key = "APP_AUDIT_UNRESOLVED_COUNT_CHANGED")
    public void onAuditCountChanged(int unresolvedAppsCount) {
        updateSecurityState();
    }

    /**
     * Each value is trimmed and added as it is; this method checks for neither duplicates nor
     * blanks.
     */
    public final void addExceptionsFrom(String[] allValues) {
        for (String value : allValues) {
            ApplicationRule rule = new ApplicationRule(value.trim());
            SettingsFacade.addListItem(AppControlSettings.appControlExceptions, rule);
        }
    }

    /**
     * Publishes the current size of the exception list.
     */
    public final void updateExceptionCount() {
        CommandHelper.fireEvent(FilterEvents.blockingExceptionsChanged, getExceptionRules().size());
    }

    /**
     * PACKAGE_NAME selects the package-name list; every other type, and null, selects the plain
     * name list.
     */
    public final SettingKey getNameRuleList(NameRule.NameType source) {
        SettingKey nameRuleList = AppControlSettings.appControlNameRules;
        if (source == NameRule.NameType.PACKAGE_NAME) {
            nameRuleList = AppControlSettings.appControlPackageNameRules;
        }
        return nameRuleList;
    }

    /**
     * Values that are null or empty after trimming are skipped, so trailing commas or spaces add
     * nothing; every new rule shares the given type and enabled flag.
     */
    public final void addNameRulesFrom(NameRule.NameType source, String[] allValues, boolean enabled) {
        SettingKey listKey = getNameRuleList(source);
        for (String value : allValues) {
            String newValue = value.trim();
            if (!StringUtils.isNullOrEmpty(newValue)) {
                NameRule nameRule = new NameRule(source, newValue, enabled);
                SettingsFacade.addListItem(listKey, nameRule);
            }
        }
    }

    /**
     * Returns true at the first inactive app; an empty list gives false. Every element must be an
     * AppControlInfo or the cast throws.
     */
    public final boolean hasUnverifiedApps(List appList) {
        for (Object item : appList) {
            AppControlInfo app = (AppControlInfo) item;
            if (!app.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first category rule with exactly this category, or null.
     */
    public final CategoryRule findCategoryRule(CategorizedApplication.AppCategory category) {
        for (CategoryRule rule : getCategoryRules()) {
            if (rule.getCategory() == category) {
                return rule;
            }
        }
        return null;
    }

    /**
     * The flag id is compared against each rule's getCategoryId; returns the first match, or null.
     */
    public final PermissionRule findPermissionRule(int id) {
        for (PermissionRule rule : getPermissionRules()) {
            if (rule.getCategoryId() == id) {
                return rule;
            }
        }
        return null;
    }

    @Handler(declaredIn = AppControlCommands.class, key = "BLOCK_APP_BLOCK_RULES_STACK")
    public Map getBlockAppBlockStack(Integer authorities) {
        final Map suppliers = new LinkedHashMap();

        suppliers.put(CompliancePage.class, null);
        suppliers.put(ApplicationControlScreen.class, null);
        suppliers.put(ComplianceMenuPage.class, TabsFragment.createArguments(authorities));
        return suppliers;
    }

    @Handler(declaredIn = AppControlCommands.class, key = "BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK")
    public Map getNavigationStack(String applicationId) {
        final Map suppliers = new LinkedHashMap();
        suppliers.put(CompliancePage.class, null);
        suppliers.put(AttentionAppsFragment.class, null);
        suppliers.put(AppDetailPage.class, AppDetailPage.buildArguments(applicationId));
        return suppliers;
    }
}
