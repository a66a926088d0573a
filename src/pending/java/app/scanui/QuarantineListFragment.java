/*
 * Lists quarantined items with multi-selection through a ScanItemsFragment adapter. Each
 * quarantine state update replaces the adapter items and clears the selection, and clicking an
 * item opens QuarantineItemFragment for it. Remove and updateConfig act on the checked items.
 * Remove sends a remove command. updateConfig restores directly unless any checked item is
 * disabled, in which case it requests write-storage entitlement and carries the selection as
 * ThreatInfo keys. After a remove or restore the page closes once the list is empty.
 */
package app.scanui;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.antivirus.ui.StoragePermissions;
import app.antivirus2.QuarantineCommands;
import app.antivirus2.StringIds;
import app.antivirus3.AntivirusStateKeys;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;
import app.choice.Entitlement;
import app.data.AppInfo;
import app.scan7.ThreatInfo;
import app.ui4.ScanItemsFragment;
import binary.io.IntentPayload;
import binary.io.PersistableList;
import com.quanorix.framework.commands.CommandHelper;

public class QuarantineListFragment extends SelectableListFragment {

    public ScanItemsFragment presenter = new ScanItemsFragment();

    /**
     * Keys each item by a ThreatInfo built from package name and source dir; LinkedHashMap keeps
     * list order, and a later item replaces an earlier one whose key compares equal.
     */
    private Map mapItemsByKey(List<AppInfo> citems) {
        Map<ThreatInfo, AppInfo> ditems =
                new LinkedHashMap<ThreatInfo, AppInfo>(citems.size());
        for (AppInfo item : citems) {
            ditems.put(new ThreatInfo(item.getPackageName(), item.getSourceDir(), null, null), item);
        }
        return ditems;
    }

    private void openItem(AppInfo item) {
        navigateTo(QuarantineItemFragment.class, QuarantineItemFragment.createArguments(item));
    }

    /**
     * After the selection is cleared, the screen closes when no items remain.
     */
    private void updateAfterRemoval(List<AppInfo> removedItems) {
        presenter.addItems(removedItems);
        clearSelection();
        if (presenter.getAdapter().getCount2() == 0) {
            navigateBack();
        }
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
    private void onQuarantineItemsChanged(LinkedList<AppInfo> items) {
        // A fresh list invalidates any checked positions, so the selection is cleared before
        // redrawing.
        presenter.getAdapter().setItems(items);
        clearSelection();
        invalidateView();
    }

    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        showNotice(StringIds.w1);
        setSelectionAdapter(presenter.getAdapter());
        setFilters(MenuItemFactory.listOf(MenuItems.REMOVE, SettingsKeys.updateConfig));
        setSelectionListener(new ItemClickHandler());
        // Initial request; the list fills when onQuarantineItemsChanged receives the reply.
        CommandHelper.send(QuarantineCommands.getItemsCommand);
    }

    @Override
    public void refreshIfStale() {
        // Re-requests the items before the superclass refresh runs.
        CommandHelper.send(QuarantineCommands.getItemsCommand);
        super.refreshIfStale();
    }

    @Override
    public void onActionSelected(int menuItem) {
        // Checked items are read once up front, so both remove and restore act on the same
        // snapshot.
        LinkedList<AppInfo> removedItems = presenter.getAdapter().getCheckedItems();
        if (menuItem == MenuItems.REMOVE.getResolvedId()) {
            CommandHelper.send(QuarantineCommands.removeCommand, removedItems);
            updateAfterRemoval(removedItems);
        } else if (menuItem == SettingsKeys.updateConfig.getResolvedId()) {
            // Example: three items checked, one disabled, takes the entitlement path; all three
            // enabled restores at once.
            if (!AppInfo.hasDisabledApp(removedItems)) {
                restoreItems(removedItems);
            } else {
                Entitlement e = new Entitlement(StoragePermissions.antivirusGroup, StoragePermissions.writeExternalStorageAlt);
                // The checked items travel in the request as ThreatInfo keys and are mapped back
                // to AppInfo in onPermissionsResult.
                e.setBundle(new PersistableList<ThreatInfo>(ThreatInfo.class, mapItemsByKey(removedItems).keySet()));
                requestEntitlement(e);
            }
        } else {
            super.onActionSelected(menuItem);
        }
    }

    @Override
    public void onPermissionsResult(boolean granted, int req,
                                    IntentPayload data) {
        PersistableList<ThreatInfo> result =
                new PersistableList<ThreatInfo>(ThreatInfo.class);
        // Rebuilds the ThreatInfo list from the returned payload and maps it back onto the
        // adapter's current items; granted is not checked, so the restore runs either way.
        data.readInto(result);
        List<AppInfo> restored = ThreatInfo.lookupAll(
                mapItemsByKey(presenter.getAdapter().getAllItems()), result);
        restoreItems(restored);
    }

    public final void restoreItems(List<AppInfo> items) {
        CommandHelper.send(QuarantineCommands.restoreCommand, items);
        // Restore shares the post-removal path: clear the selection and close the page if nothing
        // is left.
        updateAfterRemoval(items);
    }

    @Override
    public com.quanorix.commongui.gui.common.fragments.PageContentFragment getFragment() {
        return presenter;
    }

    /**
     * Casts each clicked object to AppInfo and opens its detail page.
     */
    public class ItemClickHandler implements SelectableListFragment.ItemSelectionListener {
        public void handleClick(AppInfo selected) {
            openItem(selected);
        }

        @Override
        public void onItemClicked(Object o) {
            handleClick((AppInfo) o);
        }
    }
}
