/*
 * The category-rule tab of the compliance menu. loadItems fetches the category rules and
 * getItemName labels each one, and the base class turns them into rows with progress counts. After
 * the base attach, it sets the help request and ties REMOVE's visibility to a setting. REMOVE
 * sends the selected rows' categories for removal and rebuilds the list. The screen's menu item
 * opens the rule-type menu through the root content page.
 */
package app.compliance;

import com.quanorix.app.endpointsecurity.R;

import app.base3.MenuItem;
import app.base3.MenuItems;
import app.base3.ScreenHost;
import app.control.AppControlHelpUrls;
import settings.appcontrol.AppControlSettings;
import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterRuleKeys;
import app.guard.CategorizedApplication;
import app.market.CategoryIcons;
import com.quanorix.commongui.androidapi.GuiResources;
import app.policy.storage.ConfigurationSettingObserver;
import app.rules.CategoryRule;
import app.tasks2.Job;
import app.visibility.ItemVisibilityListener;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists category rules. Each row's name is the localized label of its category.
 */
public class NonComplianceAppsPage extends AbstractAppListPage {

    /**
     * Watches the action bar's items, not the list rows, and registers the listener with
     * addListener so it lives with the page.
     */
    private void bindFilter() {
        CommonListFragment adapter = getPageFrameFragment().getActionBar();
        ItemVisibilityListener listener = new ItemVisibilityListener((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), adapter);
        addListener(listener);
        // REMOVE visibility follows the package-name rules setting.
        listener.bindVisibleItems(AppControlSettings.appControlPackageNameRules, Collections.singleton(MenuItems.REMOVE));
    }

    @Override
    public void attachTo(PageFragment fragment, ScreenHost host) {
        // The base attach runs first, so the list and presenter exist before bindFilter reads the
        // view holder.
        super.attachTo(fragment, host);
        setPendingRequest(AppControlHelpUrls.rulesCategoryHelp);
        bindFilter();
    }

    @Override
    public void onActionSelected(int id) {
        if (id == MenuItems.REMOVE.getResolvedId()) {
            // Rules are removed by category, so each selected payload must be a CategoryRule.
            AbstractCollection items = getFragment().getAdapter().getSelectedItems();
            List<CategorizedApplication.AppCategory> categories = new LinkedList<CategorizedApplication.AppCategory>();
            for (Job item : (AbstractCollection<Job>) items) {
                categories.add(((CategoryRule) item.getPayload()).getCategory());
            }
            // All selected categories go out in one removeCategoryRules request. For example,
            // selecting the GAME and SHOPPING rows sends a two-element list.
            CommandHelper.send(FilterRuleKeys.removeCategoryRules, categories);
            clearSelection();
            // The list is rebuilt through buildItems, which loads the category rules again.
            refreshList();
            return;
        } else if (id == MenuItems.CLEAR_SELECTION.getResolvedId()) {
            clearSelection();
            return;
        }
        super.onActionSelected(id);
    }

    @Override
    public MenuItem getScreenId() {
        // The base class announces this item on attach and calls openDetail when its id reaches
        // onAction.
        return ModuleIds.ADD_CATEGORY_RULE;
    }

    @Override
    public int getTitleRes() {
        // The base getFragment passes this layout id to the MessageListFragment constructor.
        return R.layout.category_rules_list;
    }

    @Override
    public String getItemName(app.rules.Rule rule) {
        CategoryRule categoryRule = (CategoryRule) rule;
        // This is the same category-to-label lookup that CategoryListPage and AppDetailPage use.
        return GuiResources.getString(CategoryIcons.getCategoryIconRes(categoryRule.getCategory()));
    }

    @Override
    public List loadItems() {
        // The result is cast to a raw List, and the base buildItems iterates it directly without a
        // null check.
        return (List) CommandHelper.send(FilterRuleKeys.getCategoryRules).getResult();
    }

    @Override
    public void openDetail() {
        // Navigation goes through the root content page rather than this tab.
        getContentPage().navigateToClass(ComplianceSettingsPage.class);
    }

}
