/*
 * Lists the stored threats from the item registry in the two sections of a sectioned list and lets
 * the user select and remove them. A long press or a click enters selection mode, where the action
 * bar shows a remove command restricted to admins and a select-all item. updateSelectionCount
 * keeps the action bar mode and count in line with the list's item count. After a removal the list
 * is reloaded, and the page closes when nothing remains.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.LinkedList;
import java.util.List;

import antivirus.ItemRegistry;
import app.antivirus2.StringIds;
import app.antivirus3.AntivirusRequestKeys;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.resid.Drawables;
import app.scan7.PersistedThreat;
import app.ui4.SectionedListFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import listview.ItemListView;

public class ThreatSelectionFragment extends PageController
        implements IEventHandler, ItemListView.OnItemClickListener, ItemListView.OnItemSelectedListener {
    /**
     * Remove command with ADMIN access; enterSelectionMode places it in the action bar and
     * onMenuItemSelected matches its resolved id.
     */
    public static final MenuItem adminCommand = MenuItemFactory
            .createItemWithAccess(Drawables.removeIcon, StringIds.removeSelectedLabel, PermissionLevel.ADMIN);

    public SectionedListFragment selection = new SectionedListFragment();

    @Override
    public void onSetupView(PageFragment fragment) {
        super.onSetupView(fragment);
        {
            showNotice(StringIds.ignoredThreatsTitle);

            // Both sections report clicks and selection starts to this controller, so either
            // section can start selection mode.
            selection.getFirstSection().setOnItemClickListener(this);
            selection.getFirstSection().setOnItemSelectedListener(this);

            selection.getSecondSection().setOnItemClickListener(this);
            selection.getSecondSection().setOnItemSelectedListener(this);

            reloadItems();
        }
    }

    @Override
    public void onItemClick(Object obj, View view) {
        // Items must be PersistedThreat instances, or the cast throws.
        onThreatClick((PersistedThreat) obj, view);
    }

    @Override
    public PageContentFragment getFragment() {
        return selection;
    }

    @Override
    public void onItemSelectionStarted(Object obj) {
        onItemLongClick((PersistedThreat) obj);
    }

    @Override
    public void onMenuItemSelected(int item) {
        if (item == adminCommand.getResolvedId()) {
            deleteSelected();

            return;
        } else if (item == MenuItems.ITEM_23.getResolvedId()) {
            // Selects every item in both sections; this is the item that enterSelectionMode shows.
            selection.getFirstSection().setAllSelected(true);
            selection.getSecondSection().setAllSelected(true);

            return;
        } else if (item == MenuItems.ITEM_2.getResolvedId()) {
            exitSelectionMode();

            return;
        }

        super.onMenuItemSelected(item);
    }

    public final void deleteSelected() {
        // The list is taken before exitSelectionMode, which deselects those same items, and is
        // then sent for deletion.
        LinkedList items = selection.getAllItems();
        exitSelectionMode();

        CommandHelper.send(AntivirusRequestKeys.deleteIgnoredThreats, items);
        // The reload runs after the delete command is sent; an empty registry makes reloadItems
        // return false, and the page closes.
        if (!reloadItems()) {
            navigateBack();
        }
    }

    public void enterSelectionMode() {
        // Switches the action bar to selection mode with the admin remove command and the
        // select-all item.
        getPageFrameFragment().getActionBar().setMode(CommonListFragment.SelectionMode.SELECTING_ITEMS);
        getPageFrameFragment().getActionBar().setSubItems(MenuItemFactory.listOf(adminCommand));
        getPageFrameFragment().getActionBar().setSelectedItems(MenuItemFactory.listOf(MenuItems.ITEM_23));
    }


    public final void exitSelectionMode() {
        getPageFrameFragment().getActionBar().setMode(CommonListFragment.SelectionMode.STANDARD);
        // Leaves standard mode with the toolbar hidden, then deselects in both sections every item
        // that getAllItems returns.
        getPageFrameFragment().getActionBar().setToolbarShown(false);
        LinkedList items = selection.getAllItems();
        selection.getFirstSection().deselectItems(items);
        selection.getSecondSection().deselectItems(items);
    }

    /**
     * Queries the registry again on each call and splits the items across the two sections.
     * Returns false only when the registry returns an empty list.
     */
    public final boolean reloadItems() {
        ItemRegistry<PersistedThreat> scanner = findModule(ItemRegistry.class);
        List<PersistedThreat> items = scanner.refreshItems();
        selection.distributeItems(items);

        return !items.isEmpty();
    }

    public void onItemLongClick(PersistedThreat item) {
        enterSelectionMode();
    }

    public void onThreatClick(PersistedThreat item, View view) {
        // The count passed is the size of getAllItems, not the clicked item alone.
        updateSelectionCount(selection.getAllItems().size());
    }

    /**
     * A count of 0 leaves selection mode if the bar is visible, and any other count enters it if
     * the bar is hidden. Example: a count of 3 with the bar hidden enters selection mode and then
     * shows 3.
     */
    public final void updateSelectionCount(int count) {
        CommonListFragment listView = getPageFrameFragment().getActionBar();
        if (count == 0) {
            if (listView.isSelectionBarVisible()) {
                exitSelectionMode();
            }
        } else {
            if (!listView.isSelectionBarVisible()) {
                enterSelectionMode();
            }
        }

        listView.setCount(count);
    }
}
