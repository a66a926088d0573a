/*
 * Offers the permission types that have no permission rule yet and lets the user pick which ones
 * become rules. buildRuleTypeItems makes one Job per such type, with the type as payload and app
 * counts as progress values. The CONFIRM_ACTION menu item applies the choices in
 * computeUsageTotals and then navigates to a path returned by a command. Tapping an item instead
 * opens InputTypeFlags for that type.
 */
package app.compliance;

import app.base3.BaseScreen;
import app.base3.SelectableListFragment;
import app.control.AppControlHelpUrls;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.RequestKeys;
import app.filter2.FilterRuleKeys;
import app.flags.BitFlags;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.PermissionRule;
import app.tasks2.Job;
import app.ui.fragments.RuleTypeListFragment;
import app.usb.PermissionLevel;
import audit.permissions.PermissionMatchCounter;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import status.PermissionType;

public class RuleTypeListScreen extends SelectableListFragment implements SelectableListFragment.ItemSelectionListener {

    public RuleTypeListFragment usageListView = new RuleTypeListFragment();

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);

        this.showNotice(ResourceIdBlockTwo.ruleTypesTitle);

        this.setHelpTopic(AppControlHelpUrls.rulesPermissionAddHelp);
        // CONFIRM_ACTION is recognized in onAction by comparing its resolved id.
        this.addMenuAction(null, ModuleIds.CONFIRM_ACTION);

        this.usageListView.bindScreen(this);
        this.usageListView.setItemToggleListener(new BaseScreen.ToggleListener());
        this.usageListView.setHeaderText(ResourceIdBlockTwo.ruleTypesHeader);

        this.setSelectionAdapter(this.usageListView.getAdapter());
        this.setMultiSelect(false);
        this.setSelectionListener(this);

        this.usageListView.sortItems(this.buildRuleTypeItems());
    }

    @Override
    public void onAction(int itemId) {
        // On confirm, the rule changes are sent first, then the target path is built from the map
        // that the blockAppBlockRulesStack command returns for ComplianceMenuPage.tabSystem.
        if (itemId != ModuleIds.CONFIRM_ACTION.getResolvedId()) {
            super.onAction(itemId);
        } else {
            this.computeUsageTotals();
            GuiModuleNavigationPath targetPath = GuiModuleNavigationPath.create((LinkedHashMap) CommandHelper.send(RequestKeys.blockAppBlockRulesStack, ComplianceMenuPage.tabSystem).getResult());
            this.navigateToPage(targetPath);
        }
    }

    @Override
    public void onListItemSelected(Object item) {
        this.openRule((Job) item);
    }

    /**
     * Linear scan that returns the first rule whose category id equals the type's flag value, or
     * null when none does, including for an empty list.
     */
    public final PermissionRule findMatchingRule(PermissionType permissionType, List existingRules) {
        int permissionValue = permissionType.getFlagValue();

        for (Object existingRuleObj : existingRules) {
            PermissionRule existingRule = (PermissionRule) existingRuleObj;

            if (existingRule.getCategoryId() == permissionValue) {
                return existingRule;
            }
        }

        return null;
    }

    @Override
    public RuleTypeListFragment getFragment() {
        return this.usageListView;
    }

    public List buildRuleTypeItems() {
        // Types that already have a rule are skipped, so only types without one are offered, in
        // PermissionType.values() order.
        LinkedList<Job> ruleTypeItems = new LinkedList();
        List existingRules = (List) CommandHelper.send(FilterRuleKeys.getPermissionRules).getResult();

        for (PermissionType permissionType : PermissionType.values()) {
            PermissionRule existingRule = this.findMatchingRule(permissionType, existingRules);

            if (existingRule == null) {
                // Progress is the number of installed apps that hold this permission; max progress
                // is what PermissionMatchCounter.countMatches returns for the same list.
                List appsWithPermission = (List) CommandHelper.send(RequestKeys.installedAppsGetByPermission, permissionType.getFlagValue()).getResult();
                Job job = new Job(permissionType.getTitleRes());
                job.setPayload(permissionType);
                job.setProgress(appsWithPermission.size());
                job.setMaxProgress(PermissionMatchCounter.countMatches(appsWithPermission));
                ruleTypeItems.add(job);
            }
        }

        return ruleTypeItems;
    }

    public void openRule(Job ruleTypeItem) {
        // The payload set in buildRuleTypeItems is the PermissionType passed on.
        this.navigateTo(InputTypeFlags.class, InputTypeFlags.createArguments((PermissionType) ruleTypeItem.getPayload()));
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }

    /**
     * Splits the listed items by selection: for items A, B and C with only A selected, A's flag
     * goes to enabledFlags and the flags of B and C are merged into disabledFlags. Removal is sent
     * before addition, and both commands are sent even when a value stays 0.
     */
    public void computeUsageTotals() {
        int disabledFlags = 0;
        int enabledFlags = 0;

        for (Object listItem : this.getFragment().getItems()) {
            Job job = (Job) listItem;

            if (job.isSelected()) {
                enabledFlags = BitFlags.or(enabledFlags, ((PermissionType) job.getPayload()).getFlagValue());
            } else {
                disabledFlags = BitFlags.or(disabledFlags, ((PermissionType) job.getPayload()).getFlagValue());
            }
        }

        CommandHelper.send(FilterRuleKeys.removePermissionRules, disabledFlags);
        CommandHelper.send(FilterRuleKeys.addPermissionRules, enabledFlags);
    }
}
