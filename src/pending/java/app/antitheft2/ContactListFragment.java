/*
 * Shows the trusted contacts as a selectable list with a menu. reloadItems fetches them over the
 * command bus and replaces the adapter's items. A click or ITEM_10 opens ContactPickerFragment for
 * the first selected contact, and ITEM_14 opens it with no index. ITEM_12 sends one removal
 * command per selected contact and then reloads. A FilterAttacher links the trusted contact list
 * setting to some menu items, and getItemsForMode can drop ITEM_13. The wizard hooks do little
 * here: onAttach is empty, accepts refuses every event and getSelectedItems reports nothing.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.ViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import app.antitheft3.AntiTheftHelpPages;
import app.antitheft3.AntiTheftKeys;
import app.model2.AlertConfig;
import settings.antitheft.AntiTheftSettings;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import flow.FilterAttacher;
import app.forms.ContactNumbersFragment;
import app.policy.storage.ConfigurationSettingObserver;
import presenters.ScreenPresenter;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;
import uires.GuiStrings;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class ContactListFragment extends SelectableListFragment implements SelectableListFragment.ItemSelectionListener, FlowHandler {
    /**
     * This is the presenter returned by getFragment. Its list adapter holds both the contacts and
     * the selection that every menu action reads.
     */
    public ContactNumbersFragment model = new ContactNumbersFragment();

    @Override
    public List getSelectedItems() {
        // Collections.EMPTY_LIST is shared and immutable, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public void onAttach(StepContext context) {
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        // This returns false for every action.
        return false;
    }

    @Override
    public ScreenPresenter getFragment() {
        return this.model;
    }

    @Override
    public void onItemClicked(Object item) {
        // Items are expected to be AlertConfig, and any other type throws ClassCastException here.
        openEditor((AlertConfig) item);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleResource(GuiStrings.trustedContactListTitle);
        setHelpPage(AntiTheftHelpPages.trustedContactListPage);
        setExpertMode(true);
        setSelectionAdapter(this.model.getListAdapter());
        setSelectionListener(this);
        this.model.getListAdapter().setListener(this);
        this.model.attachHost(this);
        // The first load runs only after the adapter, its listener and the host are wired. The
        // filter is attached last and uses the host's view holder.
        reloadItems();
        attachFilter();
    }

    @Override
    public List getCheckedItems() {
        // ITEM_15 is added on top of whatever the superclass offers for checked items.
        return MenuItemFactory.appendItems(super.getCheckedItems(), MenuItems.ITEM_15);
    }

    @Override
    public List getItemsForMode(int listMode) {
        // For example, with adapter mode 2, listMode 2 loses ITEM_13 and listMode 3 keeps it. With
        // adapter mode 1, ITEM_13 is removed for every listMode because isFilterEnabled is always
        // true here.
        List menuItems = super.getItemsForMode(listMode);
        // With filtering on, ITEM_13 is dropped for the adapter's current mode and also for mode
        // 1.
        if (isFilterEnabled() && (getSelectionAdapter().getMode() == listMode || getSelectionAdapter().getMode() == 1)) {
            menuItems.remove(MenuItems.ITEM_13);
        }
        return menuItems;
    }

    private void attachFilter() {
        ViewHolder listView = getHost().getViewHolder();
        // The cast expects the service lookup to return a ConfigurationSettingObserver. The
        // attacher is registered as a listener before it is attached.
        FilterAttacher filterAttacher = new FilterAttacher((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), listView);
        addListener(filterAttacher);
        // ITEM_15, ITEM_13 and ITEM_10 are tied to the trusted contact list setting.
        filterAttacher.attach(AntiTheftSettings.antiTheftTrustedContactList, new HashSet<>(Arrays.asList(new MenuItem[]{MenuItems.ITEM_15, MenuItems.ITEM_13, MenuItems.ITEM_10})));
    }

    public void openEditor(AlertConfig cfg) {
        // The editor index comes from the adapter's first selected item.
        navigateTo(ContactPickerFragment.class, createFirstItemArgs());
    }

    public final StateWriter createFirstItemArgs() {
        // indexOf gives -1 when the item is not in the list, and ContactPickerFragment treats -1
        // as a new contact.
        AlertConfig selectedItem = (AlertConfig) model.getListAdapter().getSelectedItems().getFirst();
        return ContactPickerFragment.createArguments(model.getListAdapter().getItems().indexOf(selectedItem));
    }

    @Override
    public void onMenuItemSelected(int id) {
        if (id == MenuItems.ITEM_10.getResolvedId()) {
            // ITEM_10 takes the same path as a click and edits the first selected contact.
            navigateTo(ContactPickerFragment.class, createFirstItemArgs());
        } else if (id == MenuItems.ITEM_14.getResolvedId()) {
            // This opens the picker with no index, so it creates a new contact.
            navigateToSubPage(ContactPickerFragment.class);
        } else if (id == MenuItems.ITEM_12.getResolvedId()) {
            // Each selected contact is removed one by one, and the list then reloads once.
            for (AlertConfig c : (LinkedList<AlertConfig>) model.getListAdapter().getSelectedItems()) {
                CommandHelper.send(AntiTheftKeys.removeTrustedContact, c);
            }
            reloadItems();
        } else {
            super.onMenuItemSelected(id);
        }
    }

    public final void reloadItems() {
        // The result must be an Iterable. It replaces the adapter's items, and refreshItems then
        // redraws the list.
        model.getListAdapter().setItems((Iterable) CommandHelper.send(AntiTheftKeys.getTrustedContacts).getResult());
        refreshItems();
    }

    public boolean isFilterEnabled() {
        // This is public and not final, so a subclass can override it and keep ITEM_13 in every
        // mode.
        return true;
    }
}
