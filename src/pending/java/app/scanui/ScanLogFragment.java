/*
 * Lists stored scan logs and lets the user select and delete them. On attach it builds a
 * SelectionController over the action bar and log view, with this class as the item source, and
 * then requests all logs. The logs come back through the SCAN_LOG_ALL handler into the view model.
 * Menu contents are recomputed by the controller from getItemsForMode and the item lists below.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

import app.antivirus2.StringIds;

import components.ScanLogListView;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.HelpLinks;

import app.base3.MenuItemFactory;
import app.base3.MenuItems;

import selection.SelectionController;
import selection.SelectionEvents;

import app.scan8.ScanTask;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.framework.commands.CommandHelper;

public class ScanLogFragment extends PageController implements SelectionEvents.Listener, SelectionController.ItemSource {
    public List items = new ArrayList();
    public SelectionController scanLogController;
    public ScanLogListView logModel = new ScanLogListView();
    /**
     * Chooses the active variants of the SELECT and DELETE items. It starts false.
     */
    public boolean autoSelectEnabled = false;
    /**
     * Menu items for selection modes. Any value other than NO_ITEMS overrides the mode-based
     * defaults in getItemsForMode.
     */
    public List selectedItems = new ArrayList();

    private void refreshController() {
        this.scanLogController.refresh();
    }

    private void setSelectedItems(List list) {
        this.selectedItems = list;
        // The controller is refreshed so it re-queries its menus with the new list.
        refreshController();
    }

    @Override
    public void onAttachToFragment(PageFragment contract) {
        super.onAttachToFragment(contract);
        setHelpLink(HelpLinks.scanLogsHelp);
        setTitleRes(StringIds.scanLogTitle);
        this.scanLogController = new SelectionController(getPageFrameFragment().getActionBar(), this.logModel, this);
        registerListener(this);
        setSelectedItems(MenuItemFactory.listOf(MenuItems.DELETE_ACTIVE));
        // The result arrives later through onScanLogAll.
        CommandHelper.send(AntivirusRequestKeys.scanLogsGetAll);
    }

    @Override
    public void onMenuItemSelected(int i) {
        if (i == MenuItems.DELETE.getResolvedId()) {
            saveSelection();
        } else if (i == MenuItems.SELECT_ALL.getResolvedId()) {
            this.logModel.setAllSelected(true);
        } else if (getPageFrameFragment().getPageController() != this || i != MenuItems.CLOSE.getResolvedId()) {
            super.onMenuItemSelected(i);
        } else {
            this.scanLogController.clearSelection();
        }
    }

    public final void saveSelection() {
        // The delete request carries the items the log view returns, and the controller is then
        // told the selection was saved.
        List items = this.logModel.getItems();
        this.logModel.setItems(items);
        CommandHelper.send(AntivirusRequestKeys.scanLogsDelete, items);
        this.scanLogController.onSelectionSaved();
    }

    public void addItem(ScanTask scanTask) {
        // Opens the detail screen only while the log view reports zero items.
        if (this.logModel.getItemCount() == 0) {
            navigateTo(ItemDetailFragment.class, ItemDetailFragment.createArguments(scanTask));
        }
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "SCAN_LOG_ALL")
    public void onScanLogAll(List<ScanTask> list) {
        this.logModel.setItems(list);
    }

    public void registerListener(SelectionEvents.Listener listener) {
        this.logModel.setSelectionListener(listener);
    }

    @Override
    public void onItemClicked(Object obj) {
        addItem((ScanTask) obj);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public List getCheckedItems() {
        ArrayList arrayList = new ArrayList();
        // OPTIONS is offered only while a request is pending. Otherwise the list is empty.
        if (hasPendingRequest()) {
            arrayList.add(MenuItems.OPTIONS);
        }
        return arrayList;
    }

    @Override
    public List getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(MenuItems.SELECT_ALL);
        return arrayList;
    }

    @Override
    public List getItemsForMode(int i) {
        List list = null;
        // Example: mode 0 gives the checked items, and a custom selectedItems list wins next.
        // Otherwise mode 1 gives SELECT plus DELETE, a higher mode gives only DELETE, and a
        // negative mode gives null.
        if (i == 0) {
            return MenuItemFactory.concat(null, getCheckedItems());
        }
        if (!this.selectedItems.equals(MenuItems.NO_ITEMS)) {
            return MenuItemFactory.concat(null, this.selectedItems);
        }
        if (i == 1) {
            list = MenuItemFactory.appendItems(null, this.autoSelectEnabled ? MenuItems.SELECT_ACTIVE : MenuItems.SELECT);
        }
        return i > 0 ? MenuItemFactory.appendItems(list, this.autoSelectEnabled ? MenuItems.DELETE_ACTIVE : MenuItems.DELETE) : list;
    }

    @Override
    public PageContentFragment getFragment() {
        return this.logModel;
    }
}
