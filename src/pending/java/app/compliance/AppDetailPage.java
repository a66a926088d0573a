/*
 * Shows one app's compliance detail: its package, title and icon, the rules that apply to it, and
 * one toolbar action to block it, add an exception or remove one. The page is restored from a
 * package name. onRestoreState uses that name to fetch an AppControlInfo, and applyRule derives a
 * RuleState from it that drives the presenter, page status and toolbar. Toolbar actions only send
 * filter-rule commands. The page refetches and redraws in onAppsChanged and refreshIfStale. The
 * exceptions setting decides whether the action bar is editable.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;
import settings.appcontrol.AppControlSettings;
import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterRuleKeys;
import app.guard.ApplicationRecord;
import app.market.CategoryIcons;
import com.quanorix.commongui.androidapi.GuiResources;
import app.phone.apps.PhoneAppInspector;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.CategoryRule;
import app.rules.InstallSourceRule;
import app.rules.NameRule;
import app.rules.PermissionRule;
import app.rules.Rule;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.tasks2.Message2;
import app.ui.fragments.StatusFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import antivirus.ItemRemovalHandler;
import app.config6.NotificationSeverity;
import status.PermissionType;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppDetailPage extends PageController {

    /**
     * Status fragment that also serves as this page's content, returned by getFragment.
     */
    public StatusFragment presenter = new StatusFragment();

    /**
     * Compliance info for the shown app. When it is null, applyRule navigates back instead of
     * drawing.
     */
    public AppControlInfo rule;

    /**
     * Starts as NO_RULE and is derived again on every applyRule.
     */
    public RuleState ruleState = RuleState.NO_RULE;

    public AppDetailPage() {
    }

    public enum RuleState {
        BLOCKED, WHITELISTED, NO_RULE
    }

    /**
     * Stores only the package name; onRestoreState turns it back into an AppControlInfo through a
     * command.
     */
    public static StateWriter buildArguments(String blockedAppPackageName) {
        StateWriter args = new StateWriter();
        args.writeString(ControllerStateKey.PACKAGE_NAME, blockedAppPackageName);
        return args;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIdBlockTwo.appDetailTitle);
        presenter.setScreen(this);
        applyRule();
        // Subscribes after the first applyRule, so the action bar already exists when the first
        // setting value arrives.
        subscribeSettings();
    }

    private void applyRule() {
        if (rule != null) {
            presenter.setSummary(rule.getPackageName());
            presenter.setTitleAndIcon(rule.getDetails());
            List rules = rule.getUserApps();
            // hasAllApps wins and gives WHITELISTED. Otherwise a non-empty user-app rule list
            // gives BLOCKED, and having neither gives NO_RULE with a cleared status. For example,
            // one NameRule with hasAllApps false gives BLOCKED.
            if ((rules != null && !rules.isEmpty()) || rule.hasAllApps()) {
                if (rule.hasAllApps()) {
                    ruleState = RuleState.WHITELISTED;
                } else {
                    ruleState = RuleState.BLOCKED;
                }
                presenter.updateStatus(describeRules(rules), rule.hasAllApps());
            } else {
                presenter.updateStatus(null, false);
                ruleState = RuleState.NO_RULE;
            }
            // Only a blocked app exposes the uninstall action; the other states just request a
            // redraw.
            if (ruleState == RuleState.BLOCKED) {
                onItemChanged(null, MenuActions.UNINSTALL);
            } else {
                notifyUpdated();
            }
            List<MenuItem> toolbar = new ArrayList<MenuItem>();
            // The page status and the state's toolbar action are set only while blocking is
            // active. Otherwise the toolbar list stays empty and the action bar is left as it was.
            if ((Boolean) CommandHelper.send(AppControlCommands.blockingIsActiveKey).getResult()) {
                NotificationSeverity severity;
                switch (ruleState) {
                    case BLOCKED:
                        severity = NotificationSeverity.ATTENTION_REQUIRED;
                        toolbar.add(ModuleIds.ADD_EXCEPTION);
                        break;
                    case WHITELISTED:
                        severity = NotificationSeverity.NORMAL;
                        toolbar.add(ModuleIds.REMOVE_EXCEPTION);
                        break;
                    case NO_RULE:
                        severity = NotificationSeverity.NORMAL;
                        toolbar.add(ModuleIds.ADD_BLOCK_RULE);
                        break;
                    default:
                        severity = NotificationSeverity.UNDEFINED;
                        break;
                }
                onPageStatusChanged(severity);
            }
            // The primary items are an empty list, and the single state-specific action goes in
            // the secondary slot.
            if (!toolbar.isEmpty()) {
                getPageFrameFragment().getActionBar().setItemsWithSecondary(MenuItemFactory.listOf(), toolbar);
            }
        } else {
            navigateBack();
        }

    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();
        // Passes the last data of the compliance event, which onAppsChanged does not read, so this
        // just refetches the info and redraws.
        onAppsChanged((List<AppControlInfo>)
                CommandHelper.getLastEventData(AppControlEvents.outOfComplianceUserAppsChanged));
    }

    @Override
    public void onRestoreState(StateReader args) {
        String packageName = args.readString(ControllerStateKey.PACKAGE_NAME);
        // The result may be null, in which case applyRule sends the user back on attach.
        rule = (AppControlInfo) CommandHelper.send(AppControlCommands.getComplianceDetailKey, packageName).getResult();
    }

    @Override
    public void onSaveState(StateWriter args) {
        // Saves getDetails under the package-name key, the same value the action commands send as
        // the package.
        args.writeString(ControllerStateKey.PACKAGE_NAME, rule.getDetails());
    }

    @Override
    public void onAction(int id) {
        if (id == MenuActions.UNINSTALL.getResolvedId()) {
            // Looks up the app record by getDetails. If none is found, no removal is requested,
            // and the action still reaches the base handler.
            ApplicationRecord info = new PhoneAppInspector(getApplicationContext()).getApplicationInfo2
                    (rule.getDetails());
            if (info != null) {
                ((ItemRemovalHandler) findService(ItemRemovalHandler.class)).requestRemove(info);
            }
        }
        super.onAction(id);
    }

    @Override
    public void onActionSelected(int id) {
        // Each branch sends one command and returns without base handling; nothing redraws here.
        // ADD_EXCEPTION sends the package, REMOVE_EXCEPTION sends getAllApps, and ADD_BLOCK_RULE
        // sends a package-name NameRule message.
        if (id == ModuleIds.ADD_EXCEPTION.getResolvedId()) {
            CommandHelper.send(FilterRuleKeys.addExceptionRules, rule.getDetails());
            return;
        } else if (id == ModuleIds.REMOVE_EXCEPTION.getResolvedId()) {
            CommandHelper.send(FilterRuleKeys.removeExceptionRules, rule.getAllApps());
            return;
        } else if (id == ModuleIds.ADD_BLOCK_RULE.getResolvedId()) {
            CommandHelper.send(FilterRuleKeys.addNameRules,
                    new Message2(NameRule.NameType.PACKAGE_NAME, rule.getDetails()));
            return;
        }
        super.onActionSelected(id);
    }

    /**
     * Appends one newline-terminated line per recognised rule, so non-empty text ends with a
     * newline. A name rule picks the application or package format by its type. A category rule
     * shows the string for its category resource. A permission rule is shown only when its flag
     * maps to a PermissionType. An install-source rule adds a line only when unknown sources are
     * blocked. Other rule types and a null list add nothing, which gives an empty string.
     */
    public final String describeRules(List rules) {
        StringBuilder sb = new StringBuilder();
        if (rules != null) {
            Iterator iterator = rules.iterator();
            while (iterator.hasNext()) {
                Rule rule = (Rule) iterator.next();
                if (rule instanceof NameRule) {
                    NameRule applicationRule = (NameRule) rule;
                    if (applicationRule.getType() == NameRule.NameType.APPLICATION_NAME) {
                        sb.append(GuiResources.getString(ResourceIdBlockTwo.applicationNameRuleFormat, applicationRule.getApplicationId())).append("\n");
                    } else {
                        sb.append(GuiResources.getString(ResourceIdBlockTwo.packageNameRuleFormat, applicationRule.getApplicationId())).append("\n");
                    }
                } else if (rule instanceof CategoryRule) {
                    CategoryRule categoryRule = (CategoryRule) rule;
                    sb.append(GuiResources.getString(ResourceIdBlockTwo.categoryRuleFormat,
                            GuiResources.getString(CategoryIcons.getCategoryIconRes(categoryRule.getCategory())))).append("\n");
                } else if (rule instanceof PermissionRule) {
                    PermissionRule permissionRule = (PermissionRule) rule;
                    PermissionType type = PermissionType.fromFlag(permissionRule.getCategoryId());
                    if (type != null) {
                        sb.append(GuiResources.getString(ResourceIdBlockTwo.permissionRuleFormat,
                                GuiResources.getString(type.getTitleRes()))).append("\n");
                    }
                } else if (rule instanceof InstallSourceRule) {
                    InstallSourceRule sourceRule = (InstallSourceRule) rule;
                    if (sourceRule.isBlockUnknownSources()) {
                        sb.append(GuiResources.getString(ResourceIdBlockTwo.unknownSourcesRuleText)).append("\n");
                    }
                }
            }
        }
        return sb.toString();
    }

    public final void subscribeSettings() {
        // The subscription is registered with addListener, and each emitted exceptions-setting
        // value is passed to applyFlag.
        addListener(((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class)).observeSetting(AppControlSettings.appControlExceptions)
                .subscribe(value -> applyFlag((Boolean) value)));
    }

    public final void applyFlag(Boolean value) {
        CommonListFragment adapter = getPageFrameFragment().getActionBar();
        adapter.setEditable(value);
    }

    @Handler(declaredIn = AppControlEvents.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onAppsChanged(List<AppControlInfo> rules) {
        // Refetches by the previous info's details and redraws. The event's list is unused, and
        // nothing happens while no info is loaded.
        AppControlInfo rule = this.rule;
        if (rule != null) {
            this.rule = (AppControlInfo) CommandHelper.send(AppControlCommands.getComplianceDetailKey, rule.getDetails()).getResult();
            applyRule();
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
