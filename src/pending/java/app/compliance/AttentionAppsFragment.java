/*
 * Shows the user apps reported as out of compliance, sorted by package name, and lets the user
 * open one, add exception rules for a selection, or queue apps for removal. onAttachToFragment
 * wires the list adapter, the selection listener and the actions, then loads the list through a
 * command. Later updates arrive through onAppsChanged when the change event fires. Removal runs
 * through the apps field: setAppList stores a list, and showNextApp asks the removal service to
 * handle its first entry. Because refreshIfStale calls showNextApp again, each refresh moves on to
 * the next queued app.
 */
package app.compliance;

import app.base3.MenuActions;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;
import com.quanorix.framework.commands.CommandHelper;
import app.config6.NotificationSeverity;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;
import app.filter2.FilterRuleKeys;
import app.guard.ApplicationRecord;
import app.phone.apps.PhoneAppInspector;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.settingsui.SettingsListBinding;
import app.ui.fragments.PlainCardListFragment;
import app.ui8.ScreenPresenter;
import antivirus.ItemRemovalHandler;
import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import settings.appcontrol.AppControlSettings;

public class AttentionAppsFragment extends SelectableListFragment {
    /**
     * Removal queue shared by setAppList and showNextApp; it is null until an action fills it, and
     * it shrinks from the front one app at a time.
     */
    public List apps;
    public PlainCardListFragment adapter = new PlainCardListFragment();

    public static GuiModuleNavigationPath createNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.APPLICATION_CONTROL, AttentionAppsFragment.class);
    }

    /**
     * Ties the exception action to the appControlExceptions setting through a binding registered
     * as a child controller, so that setting decides whether ENTRY_FIRST stays usable.
     */
    private void registerActions() {
        CommonListFragment commonListFragment = getHostFragment().getViewHolder();
        SettingsListBinding settingsListBinding = new SettingsListBinding((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), commonListFragment);
        registerController(settingsListBinding);
        settingsListBinding.putFilter(AppControlSettings.appControlExceptions, Collections.singleton(ModuleIds.ENTRY_FIRST));
    }

    /**
     * Replacing the queue starts removal straight away with its first app.
     */
    private void setAppList(List list) {
        this.apps = list;
        showNextApp();
    }

    /**
     * Sorts in place by package name with String.compareTo, so the order is case-sensitive and the
     * list must be mutable.
     */
    private void sortByName(List list) {
        Collections.sort(list, new Comparator() {
            public int compareByName(AppControlInfo appControlInfo, AppControlInfo appControlInfo2) {
                return appControlInfo.getPackageName().compareTo(appControlInfo2.getPackageName());
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareByName((AppControlInfo) obj, (AppControlInfo) obj2);
            }
        });
    }

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        setTitleRes(ResourceIdBlockTwo.attentionAppsTitle);
        setSeverity(NotificationSeverity.ATTENTION_REQUIRED);
        setSelectionAdapter(this.adapter.getAdapter());
        setSelectionEnabled(true);
        setSelectionListener(new SelectableListFragment.ItemSelectionListener() {
            public void onAppSelected(AppControlInfo appControlInfo) {
                AttentionAppsFragment.this.navigateTo(AppDetailPage.class, AppDetailPage.buildArguments(appControlInfo.getDetails()));
            }

            @Override
            public void onItemClicked(Object obj) {
                onAppSelected((AppControlInfo) obj);
            }
        });
        onItemChanged(null, MenuActions.MENU_ITEM_20);
        setFilters(MenuItemFactory.listOf(MenuItems.ITEM_12, ModuleIds.ENTRY_FIRST));
        // The list is loaded once on attach; afterwards it is refreshed by the event handler and
        // by refreshIfStale.
        onAppsChanged((List) CommandHelper.send(AppControlCommands.getUserOutOfComplianceAppsKey).getResult());
        registerActions();
    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();
        // Fetches the list again, then advances the removal queue by one app if any remain.
        onAppsChanged((List) CommandHelper.send(AppControlCommands.getUserOutOfComplianceAppsKey).getResult());
        showNextApp();
    }

    @Override
    public void onAction(int i) {
        super.onAction(i);
        // MENU_ITEM_20 queues every current item of the list, not just the selection.
        if (i == MenuActions.MENU_ITEM_20.getId()) {
            setAppList(getSelectionAdapter().getCurrentItems());
        }
    }

    @Override
    public void onActionSelected(int i) {
        if (i == MenuItems.ITEM_12.getId()) {
            // ITEM_12 queues only the selected items.
            setAppList(getSelectionAdapter().getHistory());
        } else if (i == ModuleIds.ENTRY_FIRST.getId()) {
            // Each selected app gets its own addExceptionRules command carrying its details; a
            // null selection sends nothing.
            List items = getSelectionAdapter().getHistory();
            if (items != null) {
                for (AppControlInfo appControlInfo : (List<AppControlInfo>) items) {
                    CommandHelper.send(FilterRuleKeys.addExceptionRules, appControlInfo.getDetails());
                }
            }
        } else {
            super.onActionSelected(i);
        }
    }

    @Override
    public ScreenPresenter getFragment() {
        return this.adapter;
    }

    @Handler(declaredIn = AppControlEvents.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onAppsChanged(List<AppControlInfo> list) {
        // The list from the event is reordered in place before the adapter sees it. An empty list
        // is still set and announced before the empty state is shown.
        sortByName(list);
        this.adapter.setItems(list);
        notifyDataChanged();
        if (list.isEmpty()) {
            showEmptyState();
        }
    }

    // Asks for removal of the first pending app and drops it from the queue.
    public final void showNextApp() {
        List list = this.apps;
        // With no queue, or an empty one, this does nothing.
        if (list != null && list.size() > 0) {
            // The app record is resolved from the first entry's details. When none is found no
            // removal is requested, but the entry is still dropped, so the queue never stalls on
            // it.
            ApplicationRecord applicationRecord = new PhoneAppInspector(getApplicationContext()).getApplicationInfo2(((AppControlInfo) this.apps.get(0)).getDetails());
            if (applicationRecord != null) {
                ((ItemRemovalHandler) findService(ItemRemovalHandler.class)).requestRemove(applicationRecord);
            }
            this.apps.remove(0);
        }
    }
}
