/*
 * Lists exception rules with one row per ApplicationRule, labelled by its application id and
 * counting the apps it matches. It reuses the base list screen but replaces the fragment, the row
 * builder and the menu items, and its rows carry no max progress. Tapping a row edits it in
 * AppItemPage unless policy enforces the exceptions setting. ADD opens AppItemPage for a new
 * entry, and REMOVE deletes the selected rules and rebuilds the list. The exceptions setting also
 * shows or hides ADD, REMOVE and EDIT and feeds setLoadingVisible.
 */
package app.compliance;

import com.quanorix.app.endpointsecurity.R;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.control.AppControlCommands;
import app.control.AppControlHelpUrls;
import app.control.AppControlInfo;
import settings.appcontrol.AppControlSettings;
import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterRuleKeys;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.ApplicationRule;
import app.rules.Rule;
import app.policy.storage.ConfigurationSettingObserver;
import app.tasks2.Job;
import app.ui.fragments.MessageListFragment;
import app.visibility.ItemVisibilityListener;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import settings.SettingKey;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UserAppsPage extends AbstractAppListPage {

    /**
     * getFragment returns this field, so every base-class call to getFragment uses this fragment.
     */
    public MessageListFragment listAdapter2;

    public UserAppsPage() {
    }

    @Override
    public String getItemName(Rule rule) {
        // Rows come from getExceptionRules, and each is cast to ApplicationRule for its
        // application id.
        return ((ApplicationRule) rule).getApplicationId();
    }

    public final void subscribeSettings() {
        CommonListFragment adapter = getPageFrameFragment().getActionBar();

        ConfigurationSettingObserver settingObserver = (ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class);
        ItemVisibilityListener listener = new ItemVisibilityListener(settingObserver, adapter);
        addListener(listener);
        SettingKey key = AppControlSettings.appControlExceptions;
        // Each new value of the exceptions setting shows or hides these three action-bar items
        // together.
        listener.bindVisibleItems(key, new HashSet<MenuItem>(Arrays.asList(new MenuItem[]{MenuItems.ADD, MenuItems.REMOVE, MenuItems.EDIT})));
        // A true value calls notifyUpdated, and false sends the ADD_EXCEPTION item change again.
        addListener(settingObserver.observeSetting(key).subscribe(value -> setLoadingVisible((Boolean) value)));
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // setup binds the fragment and selection and fills the rows; ADD_EXCEPTION is then sent as
        // the changed item.
        setup();
        onItemChanged(null, ModuleIds.ADD_EXCEPTION);
        showNotice(ResourceIdBlockTwo.exceptionsTitle);
        setPendingRequest(AppControlHelpUrls.installedAppsHelp);
        subscribeSettings();
    }

    @Override
    public void onActionSelected(int id) {
        if (id == MenuItems.REMOVE.getResolvedId()) {
            // Collects the ApplicationRule payload of every selected row and sends them all in one
            // removal command. It then clears the selection and rebuilds the rows.
            List<ApplicationRule> rules = new LinkedList<ApplicationRule>();
            Iterator iterator = getFragment().getAdapter().getSelectedItems().iterator();
            while (iterator.hasNext()) {
                rules.add((ApplicationRule) ((Job) iterator.next()).getPayload());
            }
            CommandHelper.send(FilterRuleKeys.removeExceptionRules, rules);
            clearSelection();
            refreshList();
            return;
        } else if (id == MenuItems.OPEN_SELECTED.getResolvedId()) {
            // Opens the first selected row directly, without the policy check that openItem
            // applies.
            openUserApp((Job) getFragment().getAdapter().getSelectedItems().get(0));
            return;
        }
        super.onActionSelected(id);
    }

    @Override
    public List getItemsForMode(int mode) {
        List list = null;
        // Mode 1 offers EDIT and REMOVE, mode 2 or more offers only REMOVE, and mode 0 or below
        // returns null.
        if (mode == 1) {
            list = MenuItemFactory.appendItems(list, MenuItems.EDIT, MenuItems.REMOVE);
        }
        if (mode > 1) {
            list = MenuItemFactory.appendItems(list, MenuItems.REMOVE);
        }
        return list;
    }

    @Override
    public void onItemSelected(Object item) {
        openItem((Job) item);
    }

    @Override
    public MenuItem getScreenId() {
        return ModuleIds.ADD_EXCEPTION;
    }

    @Override
    public int getTitleRes() {
        // The title resource is the same layout id that getFragment passes to the fragment.
        return R.layout.exceptions_list;
    }

    @Override
    public MessageListFragment getFragment() {
        if (listAdapter2 == null) {
            listAdapter2 = new MessageListFragment(R.layout.exceptions_list);
        }
        return listAdapter2;
    }

    @Override
    public List loadItems() {
        return (List) CommandHelper.send(FilterRuleKeys.getExceptionRules).getResult();
    }

    @Override
    public List buildItems() {
        List rules = loadItems();
        List<Job> items = new LinkedList<Job>();
        for (Object o : rules) {
            Rule rule = (Rule) o;
            List<AppControlInfo> apps = (List<AppControlInfo>) CommandHelper.send(AppControlCommands.getAppsMatchedByRuleKey, rule).getResult();
            Job item = new Job(getItemName(rule));
            item.setPayload(rule);
            // Sets only the matched-app count; unlike the base builder, no max progress is set.
            item.setProgress(apps.size());
            items.add(item);
        }
        return items;
    }

    @Override
    public void openDetail() {
        navigateToSubPage(AppItemPage.class);
    }

    @Override
    public void openItem(Job item) {
        ConfigurationSettingObserver settingObserver = (ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class);
        // When policy enforces the exceptions setting, tapping a row does nothing.
        boolean policy = settingObserver.isPolicyEnforced(AppControlSettings.appControlExceptions);
        if (!policy) {
            openUserApp(item);
        }
    }

    public final void openUserApp(Job item) {
        navigateTo(AppItemPage.class, AppItemPage.buildArguments((ApplicationRule) item.getPayload()));
    }

}
