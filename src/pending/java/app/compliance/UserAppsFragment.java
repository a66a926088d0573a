/*
 * Lists the apps returned by getInComplianceAppsListKey, sorted by package name, and lets the user
 * open one or act on a selection. An item with hasAllApps gets the ENTRY_THIRD action, which
 * removes exception rules for all its apps. Any other item gets ENTRY_SECOND, which adds a
 * package-name rule for it. A settings binding ties those actions to the name-rule and exception
 * settings. Every out-of-compliance change event or stale refresh reloads the whole list through
 * loadNonCompliantApps.
 */
package app.compliance;

import app.base3.SelectableListFragment;
import com.quanorix.framework.commands.CommandHelper;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlHelpUrls;
import app.control.AppControlInfo;
import app.filter2.FilterRuleKeys;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.NameRule;
import app.settingsui.SettingsListBinding;
import app.tasks2.Message2;
import app.ui.fragments.CardListFragment;
import app.ui8.ScreenPresenter;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import settings.appcontrol.AppControlSettings;

public class UserAppsFragment extends SelectableListFragment {
    public CardListFragment adapter = new CardListFragment();

    /**
     * ENTRY_SECOND follows the appControlNameRules setting and ENTRY_THIRD follows the
     * appControlExceptions setting, matching the kind of rule each action changes.
     */
    private void registerActions() {
        CommonListFragment commonListFragment = getHostFragment().getViewHolder();
        SettingsListBinding settingsListBinding = new SettingsListBinding((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), commonListFragment);
        registerController(settingsListBinding);
        settingsListBinding.putFilter(AppControlSettings.appControlNameRules, Collections.singleton(ModuleIds.ENTRY_SECOND));
        settingsListBinding.putFilter(AppControlSettings.appControlExceptions, Collections.singleton(ModuleIds.ENTRY_THIRD));
    }

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        setTitleRes(ResourceIdBlockTwo.userAppsTitle);
        setHelpUrl(AppControlHelpUrls.installedAppsHelp);
        setSelectionAdapter(this.adapter.getAdapter());
        setSelectionEnabled(true);
        setSelectionListener(new SelectableListFragment.ItemSelectionListener() {
            public void onAppSelected(AppControlInfo appControlInfo) {
                UserAppsFragment.this.navigateTo(AppDetailPage.class, AppDetailPage.buildArguments(appControlInfo.getDetails()));
            }

            @Override
            public void onItemClicked(Object obj) {
                onAppSelected((AppControlInfo) obj);
            }
        });
        // The list is fetched once here; later changes arrive through the event handler.
        loadNonCompliantApps();
        registerActions();
    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();
        // The last event's list is passed along, but the handler ignores it and fetches the list
        // again.
        onNonCompliantAppsChanged((List) CommandHelper.getLastEventData(AppControlEvents.outOfComplianceUserAppsChanged));
    }

    @Override
    public void onActionSelected(int i) {
        if (i == ModuleIds.ENTRY_THIRD.getId()) {
            // ENTRY_THIRD hands the whole selection to postRuleApps.
            postRuleApps(getSelectionAdapter().getHistory());
            return;
        }
        if (i == ModuleIds.ENTRY_SECOND.getId()) {
            Iterator it = getSelectionAdapter().getHistory().iterator();
            while (it.hasNext()) {
                AppControlInfo appControlInfo = (AppControlInfo) it.next();
                // Items with hasAllApps are skipped, so a mixed selection adds rules only for the
                // others. Each remaining app gets its own addNameRules command, with its details
                // used as the package name.
                if (!appControlInfo.hasAllApps()) {
                    CommandHelper.send(FilterRuleKeys.addNameRules, new Message2(NameRule.NameType.PACKAGE_NAME, appControlInfo.getDetails()));
                }
            }
            return;
        }
        super.onActionSelected(i);
    }

    // The last selected item decides which action is offered.
    @Override
    public List getItemsForMode(int i) {
        // With history [A with hasAllApps, B without], the loop ends on B and returns only
        // ENTRY_SECOND; with an empty history the list stays empty.
        ArrayList arrayList = new ArrayList();
        Iterator it = getSelectionAdapter().getHistory().iterator();
        while (it.hasNext()) {
            if (((AppControlInfo) it.next()).hasAllApps()) {
                arrayList.clear();
                arrayList.add(ModuleIds.ENTRY_THIRD);
            } else {
                arrayList.clear();
                arrayList.add(ModuleIds.ENTRY_SECOND);
            }
        }
        return arrayList;
    }

    public final void loadNonCompliantApps() {
        // The result list is sorted in place before the adapter receives it.
        List list = (List) CommandHelper.send(AppControlCommands.getInComplianceAppsListKey).getResult();
        sortByName(list);
        this.adapter.setItems(list);
        notifyDataChanged();
    }

    @Override
    public ScreenPresenter getFragment() {
        return this.adapter;
    }

    @Handler(declaredIn = AppControlEvents.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onNonCompliantAppsChanged(List<AppControlInfo> list) {
        loadNonCompliantApps();
    }

    public final void postRuleApps(List list) {
        // Collects the getAllApps lists of every selected item, skipping nulls, and sends them in
        // a single removeExceptionRules command, even when the combined list is empty.
        LinkedList linkedList = new LinkedList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            List allApps = ((AppControlInfo) it.next()).getAllApps();
            if (allApps != null) {
                linkedList.addAll(allApps);
            }
        }
        CommandHelper.send(FilterRuleKeys.removeExceptionRules, linkedList);
    }

    /**
     * Sorts in place by package name with String.compareTo, so the order is case-sensitive and the
     * list must be mutable.
     */
    public final void sortByName(List list) {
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
}
