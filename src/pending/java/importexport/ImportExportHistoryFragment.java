/*
 * Shows saved import/export files and acts on the selected ones. On attach it sends the
 * get-history command. A list delivered under IMPORT_EXPORT_HISTORY replaces the presenter's
 * history. The menu depends on its int argument: Delete and Share for positive values, plus an
 * import item for exactly 1. Share and import both pass the selected file paths with the
 * set-actual-import-files command. Share then opens the app list, and import fires the
 * start-import-wizard event.
 */
package importexport;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.resid.ResourceIds;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import app.resources.ids.ResourceIdBlockTwo;
import importexportviews.ImportExportHistoryPresenter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.usb.PermissionLevel;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;

import app.settings.transfer.ActionKeys;
import app.settings.transfer.HelpLinks;
import app.settings.transfer.ImportExportKeys;

import transfermodel.ImportHistoryItem;

public class ImportExportHistoryFragment extends SelectableListFragment implements IEventHandler {
    /**
     * Admin-only import item, offered by getMenuItems only when its argument is exactly 1.
     */
    public static final MenuItem historyStep = MenuItemFactory.createItemWithAccess(R.color.ACCENT, ResourceIdBlockTwo.importMenuLabel, PermissionLevel.ADMIN);
    public ImportExportHistoryPresenter presenter = new ImportExportHistoryPresenter();

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        fragmentContract.getActionBar().applyStyle(ResourceIds.historyStyle);
        setHelpPage(HelpLinks.historyPage);
        CommandHelper.send(ActionKeys.getHistoryKey);
        presenter.setEventListener(this);
        setSelectionAdapter(presenter.getSelectionContract());
    }

    @Override
    public void onMenuItemSelected(int i) {
        if (i == MenuItems.DELETE.getResolvedId()) {
            List paths = new LinkedList();
            // Each selected item's file path is collected and select is called on it. All paths
            // then go out for deletion in one command, and the list is reloaded.
            for (ImportHistoryItem importHistoryItem : (LinkedList<ImportHistoryItem>) presenter.getSelectionContract().getHistory()) {
                paths.add(importHistoryItem.getFilePath());
                presenter.getSelectionContract().select(importHistoryItem);
            }
            CommandHelper.send(ActionKeys.deleteFilesKey, paths);
            reloadItems();
        } else if (i == MenuItems.SHARE.getResolvedId()) {
            CommandHelper.send(ActionKeys.setActualImportFilesKey, selectedItems());
            navigateToSubPage(ExportListFragment.class);
        } else if (i == historyStep.getResolvedId()) {
            CommandHelper.send(ActionKeys.setActualImportFilesKey, selectedItems());
            CommandHelper.fireEvent(ImportExportKeys.startImportWizard);
        } else {
            super.onMenuItemSelected(i);
        }
    }

    @Override
    public List getMenuItems(int i) {
        List items = null;
        // For an argument of 1 the list holds Delete, Share and historyStep; for 3 only Delete and
        // Share; for 0 or less it stays null.
        if (i > 0) {
            items = MenuItemFactory.appendItems(items, MenuItems.DELETE, MenuItems.SHARE);
            if (i == 1) {
                items = MenuItemFactory.appendItems(items, historyStep);
            }
        }
        return items;
    }

    /**
     * Returns a new list of the file paths of the items in the selection contract's history, in
     * iteration order.
     */
    public final List selectedItems() {
        LinkedList urls = new LinkedList();
        Iterator it = presenter.getSelectionContract().getHistory().iterator();
        while (it.hasNext()) {
            urls.add(((ImportHistoryItem) it.next()).getFilePath());
        }
        return urls;
    }

    public void onHistoryItemClick(ImportHistoryItem file, View checkBox) {
        super.onItemClick(file, checkBox);
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }

    /**
     * Receives the list published under IMPORT_EXPORT_HISTORY and hands it to the presenter as the
     * new history.
     */
    @Handler(declaredIn = ImportExportKeys.class, key = "IMPORT_EXPORT_HISTORY")
    public void onHistoryReceived(List<ImportHistoryItem> items) {
        presenter.setHistory(items);
    }

    @Override
    public void onItemClick(Object item, View checkBox) {
        onHistoryItemClick((ImportHistoryItem) item, checkBox);
    }
}
