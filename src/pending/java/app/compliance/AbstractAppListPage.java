/*
 * Shows a list screen with one row per rule, and each row counts how many apps that rule matches.
 * Subclasses supply the screen id, the title resource, the row label, the rule list and the add
 * action. The base class wires the list fragment in as the selection adapter, rebuilds the rows in
 * refreshList, and opens a RuleDetailScreen for the tapped row. attachTo stores the host's root
 * screen and then runs setup, which depends on getFragment creating the list fragment on first
 * use. The rows are rebuilt whenever the apps-changed event arrives.
 */
package app.compliance;

import app.base3.BaseScreen;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.ScreenHost;
import app.base3.SelectableListFragment;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;
import com.quanorix.framework.commands.CommandHelper;
import app.rules.Rule;
import app.tasks2.Job;
import app.ui.fragments.MessageListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractAppListPage extends SelectableListFragment implements ScreenHost.Screen, SelectableListFragment.ItemSelectionListener {

    /**
     * Root screen of the host, captured in attachTo; it is null until then.
     */
    public BaseScreen contentPage;

    public MessageListFragment listAdapter;

    public AbstractAppListPage() {
    }

    @Override
    public void attachTo(PageFragment fragment, ScreenHost host) {
        super.attachTo(fragment, host);
        contentPage = host.getRootScreen();
        // Sends the subclass's screen id as the changed item, which is the same call
        // setLoadingVisible(false) makes.
        onItemChanged(null, getScreenId());
        setup();
    }

    @Override
    public void onAction(int id) {
        // The action whose id matches this screen's own id opens the subclass's add or detail
        // flow, and then the base handling still runs.
        if (id == getScreenId().getResolvedId()) {
            openDetail();
        }
        super.onAction(id);
    }

    @Override
    public void onActionSelected(int id) {
        if (id == MenuItems.ADD.getResolvedId()) {
            openDetail();
        }
        super.onActionSelected(id);
    }

    @Override
    public List getItemsForMode(int mode) {
        List list = null;
        // Any positive mode offers only REMOVE. A mode of 0 or below returns null, so no extra
        // items are added.
        if (mode > 0) {
            list = MenuItemFactory.appendItems(list, MenuItems.REMOVE);
        }
        return list;
    }

    @Override
    public void onItemSelected(Object item) {
        openItem((Job) item);
    }

    @Override
    public MessageListFragment getFragment() {
        // Created lazily with the subclass's title resource, so every later call returns the same
        // fragment.
        if (listAdapter == null) {
            listAdapter = new MessageListFragment(getTitleRes());
        }
        return listAdapter;
    }

    public BaseScreen getContentPage() {
        return contentPage;
    }

    /**
     * Builds one Job per rule from loadItems. Progress is the number of apps the rule matches, and
     * max progress is how many of those report hasAllApps. For example, a rule matching three apps
     * where one has hasAllApps gives progress 3 and max progress 1. A null app list counts as 0
     * for both values. loadItems is iterated directly, so it must return a list.
     */
    public List buildItems() {
        List rules = loadItems();
        List<Job> items = new LinkedList<Job>();
        for (Object o : rules) {
            Rule rule = (Rule) o;
            List<AppControlInfo> apps = (List<AppControlInfo>) CommandHelper.send(AppControlCommands.getAppsMatchedByRuleKey, rule).getResult();
            int withUser = 0;
            if (apps != null) {
                for (AppControlInfo info : apps) {
                    if (info.hasAllApps()) {
                        withUser++;
                    }
                }
            }
            Job item = new Job(getItemName(rule));
            item.setPayload(rule);
            item.setProgress(apps != null ? apps.size() : 0);
            item.setMaxProgress(withUser);
            items.add(item);
        }
        return items;
    }

    public abstract MenuItem getScreenId();

    public abstract int getTitleRes();

    public abstract String getItemName(Rule rule);

    public abstract List loadItems();

    public abstract void openDetail();

    /**
     * Binds the fragment to this screen, routes adapter selection to this listener, and adds ADD
     * as a custom item. It then fills the list; refreshList clears any old selection first.
     */
    public void setup() {
        getFragment().setScreen(this);
        setSelectionAdapter(getFragment().getAdapter());
        setSelectionListener(this);
        setCustomItems(MenuItemFactory.listOf(MenuItems.ADD));
        refreshList();
    }

    /**
     * Opens the rule detail using the row title and the Rule that buildItems stored as the
     * payload.
     */
    public void openItem(Job item) {
        navigateTo(RuleDetailScreen.class, RuleDetailScreen.createArguments(item.getTitle(), (Rule) item.getPayload()));
    }

    /**
     * The event's app list is ignored; refreshList reloads everything through loadItems.
     */
    @Handler(declaredIn = AppControlEvents.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onAppsChanged(List<AppControlInfo> apps) {
        refreshList();
    }

    public void refreshList() {
        clearSelection();
        getFragment().setItems(buildItems());
    }

    /**
     * true only calls notifyUpdated. false sends the screen id change again, as attachTo does.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            notifyUpdated();
            return;
        }
        onItemChanged(null, getScreenId());
    }

}
