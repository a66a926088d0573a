/*
 * Bridges the app-control settings and the GUI: it listens to the app-control settings keys and
 * republishes tile status, the enabled blocking-rule count and the exception count as events
 * through CommandHelper.fireEventIfChanged. Command handlers read and edit the rule lists (name,
 * package name, category, permission and exception rules), each stored as a settings list and
 * changed through SettingsHelper add, update and remove calls. Those edits come back through
 * onSettingChanged, which republishes the counts. Other handlers build ordered navigation stacks
 * of page controllers, and toggle notifications when the missing-application or out-of-compliance
 * lists change. onInit must run first, since it registers the listener and publishes the initial
 * state.
 */
package com.quanorix.appcontrolgui.gui.guimodules;

import android.util.Pair;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.appcontrolgui.androidapi.GuiTools;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.GuiEventCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.common.entities.EnableRuleData;
import com.quanorix.appcontrolgui.gui.controllers.ApplicationBlockingPageController;
import com.quanorix.appcontrolgui.gui.controllers.ApplicationControlMainPageController;
import com.quanorix.appcontrolgui.gui.controllers.BlocklistSettingsController;
import com.quanorix.appcontrolgui.gui.controllers.ComplianceDetailController;
import com.quanorix.appcontrolgui.gui.controllers.OutOfComplianceAppsController;
import com.quanorix.appcontrolgui.gui.controllers.OutOfComplianceAppsNotificationController;
import com.quanorix.appcontrolgui.gui.controllers.RequiredApplicationNotificationController;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.ApplicationPermissionsCategory;
import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.commoncore.common.entities.BlockedApplicationType;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.helpers.InstalledApplicationsHelper;
import com.quanorix.commongui.gui.common.controllers.TabbedPageController;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Extends SingleNotificationGuiModule to get updateNotification, and implements
 * ISettingsChangeListener so that onSettingChanged receives changes to every key registered in
 * onInit.
 */
public class AppControlGuiModule extends SingleNotificationGuiModule implements ISettingsChangeListener {

	@Override
	public void onInit() {
		// Both the name and package-name rule keys are registered because getNameRules merges the
		// two lists, so a change to either one alters the published rule count.
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_ACTIVE, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_EXCEPTIONS, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_NAME_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_PACKAGE_NAME_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_CATEGORY_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_PERMISSION_RULES, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES, this);

		// The three events are sent once at start-up so the GUI has values before any setting
		// changes.
		sendTileStatusEvent();
		sendExceptionsStatusEvent();
		sendBlockingSettingsStatusEvent();
	}

	@Override
	public void onSettingChanged(
			SettingKeyItem<?> settingKeyItem,
			Object o,
			SettingsChangeType type
	) {
		// Tile status is recomputed for every registered key, because APP_CONTROL_ACTIVE is among
		// them. Any key other than the exceptions key, including the active and unknown-sources
		// keys, leads to a recount of the blocking rules.
		sendTileStatusEvent();
		if (settingKeyItem == SettingKey.APP_CONTROL_EXCEPTIONS)
			sendExceptionsStatusEvent();
		else sendBlockingSettingsStatusEvent();
	}

	public final void sendTileStatusEvent() {
		TileStatus status;
		// Licensing is checked before the active setting. An inactive feature set gives DISABLED
		// whatever the setting holds; with an active license, true gives NORMAL and false gives
		// TURNED_OFF.
		if (!LicensingHelper.isCurrentFeatureSetActive())
			status = TileStatus.DISABLED;
		else if (SettingsHelper.get(SettingKey.APP_CONTROL_ACTIVE))
			status = TileStatus.NORMAL;
		else status = TileStatus.TURNED_OFF;

		CommandHelper.fireEventIfChanged(GuiEventCode.APP_CONTROL_TILE_STATUS_CHANGED, status);
		// The same status is sent a second time, converted by toItemStatus for the main page.
		CommandHelper.fireEventIfChanged(GuiEventCode.APP_CONTROL_MAIN_PAGE_STATUS_CHANGED, status.toItemStatus());
	}

	public final void sendBlockingSettingsStatusEvent() {
		// Only enabled rules are counted, across both name lists (through getNameRules), category
		// rules and permission rules. For example, 2 enabled name rules, 1 disabled category rule
		// and 3 enabled permission rules give 5. Exceptions are counted separately.
		int rulesCount = 0;
		for (NameRule nameRule : getNameRules()) {
			if (nameRule.isEnabled())
				rulesCount++;
		}
		for (CategoryRule categoryRule : getCategoryRules()) {
			if (categoryRule.isEnabled())
				rulesCount++;
		}
		for (PermissionRule permissionRule : getPermissionRules()) {
			if (permissionRule.isEnabled())
				rulesCount++;
		}
		CommandHelper.fireEventIfChanged(GuiEventCode.BLOCKING_RULES_CHANGED, rulesCount);
	}

	public final void sendExceptionsStatusEvent() {
		// Every exception rule is counted, since the list size is sent without checking any
		// enabled flag.
		CommandHelper.fireEventIfChanged(GuiEventCode.BLOCKING_EXCEPTIONS_CHANGED, getExceptionRules().size());
	}

	@Handler(declaredIn = GuiEventCode.class, key = "APP_BLOCKED")
	public void handleAppBlocked(BlockedApplication<BlockedApplicationType> app) {
		GuiTools.showBlockedApplicationDialog(app.getApplication(), app.getBlockReason());
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "SET_BLOCK_UNKNOWN_SOURCES")
	public void setBlockUnknownSources(boolean block) {
		SettingsHelper.set(SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES, block);
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "GET_BLOCK_UNKNOWN_SOURCES")
	public boolean isBlockUnknownSourcesEnabled() {
		return SettingsHelper.get(SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES);
	}

	/*
	 *		  *****************************
	 *		  ******* Block Rules ********
	 *		  *****************************
	 */

	public final List<InstalledApplication> getInstalledApps() {
		// The generic command result is cast to the list type without a check.
		return (List<InstalledApplication>)CommandHelper.send(CmdCode.INSTALLED_APPS_GET_ALL_INSTALLED).getResult();
	}

	public static List<InstalledApplication> filterUnknownApps(
			Collection<InstalledApplication> apps
	) {
		// Keeps only apps whose category is UNKNOWN in a new list; an empty input gives an empty
		// list.
		List<InstalledApplication> unknownApps = new LinkedList<>();

		for (InstalledApplication app : apps)
			if (app.getCategory() == InstalledApplication.Category.UNKNOWN)
				unknownApps.add(app);

		return unknownApps;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_ALL_CATEGORY")
	public List<InstalledApplication> getAllAppsInCategory(
			InstalledApplication.Category category
	) {
		List<InstalledApplication> apps = getInstalledApps();
		// UNKNOWN is filtered locally and every other category through the helper. Both paths then
		// pass through filterAlwaysAllowedApps, so always-allowed apps are never returned.
		if (category == InstalledApplication.Category.UNKNOWN)
			apps = filterUnknownApps(apps);
		else
			apps = InstalledApplicationsHelper.filterByCategory(apps, category);

		apps = InstalledApplicationsHelper.filterAlwaysAllowedApps(apps);
		return apps;
	}

	@Handler(declaredIn = CmdCode.class, key = "INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES")
	public List<InstalledApplication> getInstalledAppsFromUnknownSources() {
		List<InstalledApplication> apps = getInstalledApps();
		// The installed list is narrowed to apps from unknown sources, then narrowed again by a
		// second helper filter.
		apps = InstalledApplicationsHelper.filterAppsInstalledFromUnknownSources(apps);
		apps = InstalledApplicationsHelper.filterNonEsetApps(apps);

		return apps;
	}

	@Handler(declaredIn = EventCode.class, key = "MISSING_APPLICATIONS_LIST_CHANGED")
	public void handleMissingAppsChanged(List<RequiredApplicationRule> missingApps) {
		// Notification 50-series id 52 is shown while at least one required application is
		// missing, and is hidden when the list is empty.
		updateNotification(RequiredApplicationNotificationController.class, 52, missingApps.size() > 0);

		sendTileStatusEvent();
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "GET_PERMISSION_RULES")
	private List<PermissionRule> getPermissionRules() {
		return SettingsHelper.getList(SettingKey.APP_CONTROL_PERMISSION_RULES);
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "GET_CATEGORY_RULES")
	public List<CategoryRule> getCategoryRules() {
		return SettingsHelper.getList(SettingKey.APP_CONTROL_CATEGORY_RULES);
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "GET_NAME_RULES")
	public List<NameRule> getNameRules() {
		// Builds a new list of name rules followed by package-name rules and sorts it by creation
		// time, oldest first. Collections.sort is stable, so rules with equal times keep the
		// name-before-package order.
		List<NameRule> result = new LinkedList<>(SettingsHelper.getList(SettingKey.APP_CONTROL_NAME_RULES));
		result.addAll(SettingsHelper.getList(SettingKey.APP_CONTROL_PACKAGE_NAME_RULES));
		Collections.sort(result, new Comparator<NameRule>() {
			@Override
			public int compare(
					NameRule lhs,
					NameRule rhs
			) {
				return Long.compare(lhs.getCreationTime(), rhs.getCreationTime());
			}
		});
		return result;
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "GET_NAME_RULE")
	public NameRule getNameRule(Pair<NameRule.Type, Integer> params) {
		NameRule rule = null;
		// params.first selects which stored list to search and params.second is matched against
		// getIndex. The first match is returned, or null when no rule has that index.
		SettingKeyItem<NameRule> key = getSettingKeyForNamesRules(params.first);
		for (NameRule nameRule : SettingsHelper.getList(key)) {
			if (nameRule.getIndex() == params.second.intValue()) {
				rule = nameRule;
				break;
			}
		}

		return rule;
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "GET_EXCEPTION_RULES")
	public List<ExceptionRule> getExceptionRules() {
		return SettingsHelper.getList(SettingKey.APP_CONTROL_EXCEPTIONS);
	}

	public final ExceptionRule getExceptionRule(int index) {
		ExceptionRule rule = null;
		// Linear search of the stored exception list by index; returns null when nothing matches.
		for (ExceptionRule exceptionRule : SettingsHelper.getList(SettingKey.APP_CONTROL_EXCEPTIONS)) {
			if (exceptionRule.getIndex() == index) {
				rule = exceptionRule;
				break;
			}
		}

		return rule;
	}

	public final CategoryRule findCategoryRule(InstalledApplication.Category category) {
		CategoryRule ret = null;
		// Returns the first category rule for the category, or null. Each call reads the settings
		// list again.
		for (CategoryRule cr : getCategoryRules()) {
			if (cr.getCategory() == category) {
				ret = cr;
				break;
			}
		}
		return ret;
	}

	public final PermissionRule findPermissionRule(int permissionCategory) {
		PermissionRule ret = null;
		for (PermissionRule cr : getPermissionRules()) {
			if (cr.getCategory() == permissionCategory) {
				ret = cr;
				break;
			}
		}
		return ret;
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "ADD_CATEGORY_RULES")
	public void handleAddCategoryRules(List<InstalledApplication.Category> categories) {
		for (InstalledApplication.Category category : categories) {
			// A category that already has a rule is skipped, so calling this again with the same
			// category adds nothing.
			if (findCategoryRule(category) == null) {
				CategoryRule rule = new CategoryRule(category);
				SettingsHelper.addList(SettingKey.APP_CONTROL_CATEGORY_RULES, rule);
			}
		}
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "ADD_PERMISSION_RULES")
	public void handleAddCategoryRules(int permissions) {
		// permissions is a bit mask. Each known permission category whose flag is set gets a rule
		// unless one already exists; for example, a mask with two category bits set adds at most
		// two rules.
		for (int permissionCategory : ApplicationPermissionsCategory.getCategories()) {
			if (!Flags.isSet(permissions, permissionCategory))
				continue;
			if (findPermissionRule(permissionCategory) == null) {
				PermissionRule rule = new PermissionRule(permissionCategory);
				SettingsHelper.addList(SettingKey.APP_CONTROL_PERMISSION_RULES, rule);
			}
		}
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "REMOVE_CATEGORY_RULES")
	public void handleRemoveCategoryRules(List<InstalledApplication.Category> categories) {
		for (InstalledApplication.Category category : categories) {
			CategoryRule rule = findCategoryRule(category);
			// Categories without a rule are skipped silently.
			if (rule != null)
				SettingsHelper.removeList(SettingKey.APP_CONTROL_CATEGORY_RULES, rule);
		}
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "REMOVE_PERMISSION_RULES")
	public void handleRemovePermissionRules(int permissions) {
		for (int permissionCategory : ApplicationPermissionsCategory.getCategories()) {
			// Uses the same mask test as the add handler; set flags with no existing rule are
			// ignored.
			if (!Flags.isSet(permissions, permissionCategory))
				continue;
			PermissionRule rule = findPermissionRule(permissionCategory);
			if (rule != null)
				SettingsHelper.removeList(SettingKey.APP_CONTROL_PERMISSION_RULES, rule);
		}
	}

	public final SettingKeyItem<NameRule> getSettingKeyForNamesRules(
			NameRule.Type type
	) {
		SettingKeyItem<NameRule> key = SettingKey.APP_CONTROL_NAME_RULES;
		// Only PACKAGE_NAME selects the package-name list; every other value, null included,
		// selects the name-rule list.
		if (type == NameRule.Type.PACKAGE_NAME)
			key = SettingKey.APP_CONTROL_PACKAGE_NAME_RULES;
		return key;
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "ADD_NAME_RULES")
	public void handleAddNameRules(EditRuleData ruleData) {
		// Several ids can come in one comma-separated string. For example "a, b,,c" splits into
		// "a", " b", "" and "c", which become three enabled rules once the empty entry is dropped.
		String[] applications = ruleData.getApplicationId().split(",");
		addNameRules(ruleData.getType(), applications, true);
	}

	public final void addNameRules(NameRule.Type type, String[] applications, boolean enabled) {
		SettingKeyItem<NameRule> key = getSettingKeyForNamesRules(type);
		String appName;
		for (String application : applications) {
			// Trimming happens before the empty check, so entries made only of spaces are skipped
			// as well.
			appName = application.trim();
			if (StringUtils.isNullOrEmpty(appName))
				continue;
			NameRule nr = new NameRule(type, appName, enabled);
			SettingsHelper.addList(key, nr);
		}
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "UPDATE_NAME_RULE")
	public void handleUpdateNameRules(EditRuleData ruleData) {

		// The rule is looked up in the list for the submitted type, so it stays in that list. A
		// single id updates the rule in place, storing the raw string untrimmed. Several ids, such
		// as "x,y", remove the rule and add one rule per id, each keeping the original enabled
		// flag.
		NameRule nr = getNameRule(new Pair<>(ruleData.getType(), ruleData.getIndex()));

		SettingKeyItem<NameRule> key = getSettingKeyForNamesRules(ruleData.getType());
		String[] applications = ruleData.getApplicationId().split(",");
		if (applications.length == 1) {
			nr.setType(ruleData.getType());
			nr.setApplicationId(ruleData.getApplicationId());
			SettingsHelper.updateList(key, nr);
		} else {
			SettingsHelper.removeList(key, nr);
			addNameRules(ruleData.getType(), applications, nr.isEnabled());
		}
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "REMOVE_NAME_RULES")
	public void handleRemoveNameRules(List<NameRule> nameRules) {
		for (NameRule nr : nameRules)
			SettingsHelper.removeList(getSettingKeyForNamesRules(nr.getType()), nr);
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "ENABLE_NAME_RULE")
	public void handleEnableNameRule(EnableRuleData nameRuleData) {
		// The rule object from the request is changed and written back to the list chosen by its
		// own type.
		NameRule enableRule = nameRuleData.getRule();
		enableRule.setEnabled(nameRuleData.isEnable());
		SettingsHelper.updateList(getSettingKeyForNamesRules(enableRule.getType()), enableRule);
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "ADD_EXCEPTION_RULES")
	public void handleAddBlockExceptions(String applications) {
		// Each comma-separated entry is trimmed and becomes an exception rule; empty entries are
		// not skipped here.
		addExceptionRules(applications.split(","));
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "REMOVE_EXCEPTION_RULES")
	public void handleRemoveBlockExceptions(List<ExceptionRule> exceptions) {
		for (ExceptionRule exception : exceptions)
			SettingsHelper.removeList(SettingKey.APP_CONTROL_EXCEPTIONS, exception);
	}

	@Handler(declaredIn = GuiCmdCode.class, key = "UPDATE_EXCEPTION_RULE")
	public void handleUpdateExceptionRule(EditRuleData exceptionRuleData) {
		// Mirrors the name-rule update: one id replaces the application id in place, while several
		// ids replace the rule with one new exception rule per id.
		ExceptionRule erule = getExceptionRule(exceptionRuleData.getIndex());

		String[] applications = exceptionRuleData.getApplicationId().split(",");

		if (applications.length == 1) {
			erule.setApplicationId(exceptionRuleData.getApplicationId());
			SettingsHelper.updateList(SettingKey.APP_CONTROL_EXCEPTIONS, erule);
		} else {
			SettingsHelper.removeList(SettingKey.APP_CONTROL_EXCEPTIONS, erule);
			addExceptionRules(applications);
		}
	}

	public final void addExceptionRules(String[] applications) {
		for (String application : applications) {
			ExceptionRule rule = new ExceptionRule(application.trim());
			SettingsHelper.addList(SettingKey.APP_CONTROL_EXCEPTIONS, rule);
		}
	}

	/*
	 *		  *****************************
	 *		  ****** Block Rules End ******
	 *		  *****************************
	 */

	/*
	 *		  *****************************
	 *		  ********** Navigation *******
	 *		  *****************************
	 */

	@Handler(declaredIn = com.quanorix.appcontrolcore.common.CmdCode.class, key = "BLOCK_APP_BLOCK_RULES_STACK")
	public Map getBlockRulesStack(Integer selectedTabIndex) {
		// LinkedHashMap keeps insertion order, so the stack opens main page, blocking page, then
		// blocklist settings. Only the last page gets parameters, which carry the selected tab
		// index.
		Map<Class<?>, Object> navigationStack = new LinkedHashMap<>();
		navigationStack.put(ApplicationControlMainPageController.class, null);
		navigationStack.put(ApplicationBlockingPageController.class, null);
		navigationStack
				.put(BlocklistSettingsController.class, TabbedPageController.createControllerParams(selectedTabIndex));

		return navigationStack;
	}

	/*
	 *		  *****************************
	 *		  ********** App Compliance *******
	 *		  *****************************
	 */

	@Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
	public void handleOutOfComplianceAppsChanged(List<ApplicationCompliance> signatureCheckApps) {
		// Notification id 50 is shown only when the list holds at least one non-system app; an
		// empty or all-system list hides it.
		boolean showNotification = anyNonSystemBlockedApp(signatureCheckApps);
		updateNotification(OutOfComplianceAppsNotificationController.class, 50,
				showNotification);

		sendTileStatusEvent();
	}

	public final boolean anyNonSystemBlockedApp(List<ApplicationCompliance> apps) {

		// Returns on the first non-system app found; an empty list gives false.
		for (ApplicationCompliance app : apps) {
			if (!app.isSystemApplication())
				return true;
		}

		return false;
	}

	@Handler(declaredIn = com.quanorix.appcontrolcore.common.CmdCode.class, key = "BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK")
	public Map getOutOfComplianceNavigationPath(String packageName) {
		// Same ordered-stack pattern: main page, out-of-compliance list, then the detail page,
		// which gets parameters built from the package name.
		Map<Class<?>, Object> navigationStack = new LinkedHashMap<>();
		navigationStack.put(ApplicationControlMainPageController.class, null);
		navigationStack.put(OutOfComplianceAppsController.class, null);
		navigationStack.put(ComplianceDetailController.class, ComplianceDetailController.createParams(packageName));

		return navigationStack;
	}

	/*
	 *		  *****************************
	 *		  ********** Licensing *******
	 *		  *****************************
	 */

	@Handler(declaredIn = EventCode.class, key = "LICENSE_TYPE_CHANGED")
	public void handleOnLicenceTypeChanged(LicenseType licenseType) {
		// A license change can move the tile to or from DISABLED, so only the tile status is
		// recomputed; licenseType itself is not read.
		sendTileStatusEvent();
	}

	@Handler(declaredIn = com.quanorix.securityauditcore.common.GuiEventCode.class, key = "APP_AUDIT_UNRESOLVED_COUNT_CHANGED")
	public void onAuditIssuesCountChanged(int count) {
		// The count is not used; the event only triggers a fresh tile status.
		sendTileStatusEvent();
	}
}
