/*
 * Lists the name rules from getNameRules, labels each by its application id, and acts on the
 * selection. ITEM_13 removes the selected rules, ITEM_11 opens the first selected rule in
 * RuleDetailFragment, and ITEM_2 clears the selection. A settings binding ties ITEM_13 and ITEM_11
 * to the appControlNameRules setting.
 */
package app.compliance;

import com.quanorix.app.endpointsecurity.R;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.ScreenHost;
import com.quanorix.framework.commands.CommandHelper;
import app.control.AppControlHelpUrls;
import app.filter2.FilterRuleKeys;
import app.policy.storage.ConfigurationSettingObserver;
import app.rules.NameRule;
import app.rules.Rule;
import app.settingsui.SettingsListBinding;
import app.tasks2.Job;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import settings.appcontrol.AppControlSettings;

public class RuleAppsFragment extends AbstractAppListPage {
    /**
     * The binding is registered as a child controller, so it stays in effect for as long as this
     * page does.
     */
    private void bindActions() {
        CommonListFragment commonListFragment = getHostFragment().getViewHolder();
        SettingsListBinding settingsListBinding = new SettingsListBinding((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), commonListFragment);
        registerController(settingsListBinding);
        settingsListBinding.putFilter(AppControlSettings.appControlNameRules, new HashSet(Arrays.asList(MenuItems.ITEM_13, MenuItems.ITEM_11)));
    }

    @Override
    public void attachTo(PageFragment fragmentContract, ScreenHost screenHost) {
        super.attachTo(fragmentContract, screenHost);
        setHelpUrl(AppControlHelpUrls.rulesNameHelp);
        bindActions();
    }

    @Override
    public void onActionSelected(int i) {
        if (i == MenuItems.ITEM_13.getId()) {
            // Each selected Job carries its Rule as payload. All of them are removed in one
            // command, and then the selection is cleared and the list reloaded.
            AbstractCollection<Job> items = getFragment().getAdapter().getHistory();
            LinkedList linkedList = new LinkedList();
            for (Job job : items) {
                linkedList.add((Rule) job.getPayload());
            }
            CommandHelper.send(FilterRuleKeys.removeNameRules, linkedList);
            clearSelection();
            refreshList();
        } else if (i == MenuItems.ITEM_11.getId()) {
            // Only the first selected rule is opened; getItemsForMode offers ITEM_11 only in mode
            // 1.
            Job job2 = (Job) getFragment().getAdapter().getHistory().get(0);
            getContentPage().navigateTo(RuleDetailFragment.class, RuleDetailFragment.createItemArgs((NameRule) job2.getPayload()));
        } else if (i == MenuItems.ITEM_2.getId()) {
            clearSelection();
        } else {
            super.onActionSelected(i);
        }
    }

    @Override
    public List getItemsForMode(int i) {
        List list;
        if (i == 1) {
            list = MenuItemFactory.appendItems(null, MenuItems.ITEM_11, MenuItems.ITEM_13);
        } else {
            list = null;
        }
        if (i > 1) {
            return MenuItemFactory.appendItems(list, MenuItems.ITEM_13);
        }
        return list;
    }

    @Override
    public MenuItem getScreenId() {
        return ModuleIds.ENTRY_ANY;
    }

    @Override
    public int getTitleRes() {
        return R.layout.name_rules_title;
    }

    @Override
    public String getItemName(Rule rule) {
        // Every rule shown here is cast to NameRule to read its application id.
        return ((NameRule) rule).getApplicationId();
    }

    @Override
    public List loadItems() {
        return (List) CommandHelper.send(FilterRuleKeys.getNameRules).getResult();
    }

    @Override
    public void openDetail() {
        getContentPage().navigateToClass(ComplianceSettingsPage.class);
    }
}
