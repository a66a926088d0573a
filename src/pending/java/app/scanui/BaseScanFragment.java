/*
 * Runs the shared flow for acting on scan results listed in a selectable list. Menu and action ids
 * become an action code, and each request ends in loadItems with either every listed item or only
 * the selected ones. For codes 0 and 1 with incomplete items, loadItems can first post a
 * permission request, and later a storage-access task, before it applies anything.
 * applyLoadedItems stamps the code on each item, posts the items to resolveThreats and removes the
 * returned items from the model. loadCount links the two passes: onPermissionsResult increments it
 * before it calls loadItems again, and applyLoadedItems resets it.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.antivirus2.StringIds;

import app.ui4.ScanListFragment;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusUiRequestKeys;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;
import app.base3.SelectableListFragment;

import analytics.EventBusProxy;

import app.storage.DocumentStorageResolver;
import app.storage.StorageLocations;
import app.storage.StoragePathChecker;

import host.FragmentHost;

import binary.io.IntentPayload;
import binary.io.PersistableList;

import tasks.TaskKeys;
import tasks.TaskRequest;
import tasks.TaskRequestBuilder;

import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;

import permissions.PermissionKeys;

import app.choice.Entitlement;
import app.choice.ItemPair;

import app.antivirus.ui.StoragePermissions;

import documents.StorageDocument;

public abstract class BaseScanFragment extends SelectableListFragment implements SelectableListFragment.ItemSelectionListener {
    public static final MenuItem SCAN_FLAGS = MenuItemFactory.createItem(0, StringIds.resolveAllTitle);
    /**
     * Runs during construction, before any subclass field initializers, so a createModel override
     * must not depend on its own instance fields.
     */
    public ScanListFragment model = createModel();

    public abstract ScanListFragment createModel();

    /**
     * Counts permission rounds in the current load: 0 means none requested yet, 1 means a
     * permission result has arrived. applyLoadedItems sets it back to 0.
     */
    public int loadCount = 0;

    @Override
    public void onAttachToFragment(PageFragment contract) {
        super.onAttachToFragment(contract);
        // The base list shows the model's adapter, and the model reports owner and item clicks
        // back to this fragment.
        setItemAdapter(this.model.getListAdapter());
        this.model.setOwner(this);
        this.model.setItemListener(this);
    }

    @Override
    public void onAction(int i) {
        // Both ids apply action code 1 to every item in the adapter, not just the selected ones.
        if (i == MenuActions.RESOLVE_ALL.getResolvedId() || i == SCAN_FLAGS.getResolvedId()) {
            reloadItems(1);
        } else {
            super.onAction(i);
        }
    }

    @Override
    public void onMenuItemSelected(int i) {
        // Selected items only: DELETE maps to code 1, moduleConfig to 0 and scanTypeConfig to 3.
        // Only 0 and 1 can trigger the permission steps in loadItems.
        if (i == MenuItems.DELETE.getResolvedId()) {
            reloadModelItems(1);
        } else if (i == SettingsKeys.moduleConfig.getResolvedId()) {
            reloadModelItems(0);
        } else if (i == SettingsKeys.scanTypeConfig.getResolvedId()) {
            reloadModelItems(3);
        } else {
            super.onMenuItemSelected(i);
        }
    }

    @Override
    public void onPermissionsResult(boolean z, int i, IntentPayload payload) {
        List lookupAll;
        // A null payload does nothing: loadCount stays unchanged and no items are applied.
        if (payload != null) {
            PersistableList persistableList = new PersistableList(ThreatInfo.class);
            payload.readInto(persistableList);
            // Matches the keys returned in the payload against the current adapter items, so only
            // items still listed are processed. The increment sends the repeated loadItems call
            // into its second branch.
            lookupAll = ThreatInfo.lookupAll(ScanResult2.indexByKey(getAdapter().getItems()), persistableList);
            this.loadCount++;
            loadItems(lookupAll, i);
        }
    }

    @Override
    public void onItemClicked(Object obj) {
        openThreatDetail((ScanResult2) obj);
    }

    /**
     * Wraps the items' keys in an entitlement whose level is the action code, addressed to the
     * page frame as host. loadItems posts it under PERMISSION_REQUEST.
     */
    public final ItemPair buildScanRequest(List list, int i) {
        PersistableList buildItemFilter = buildItemFilter(list);
        Entitlement entitlement = new Entitlement(StoragePermissions.antivirusGroup, StoragePermissions.writeExternalStorage);
        entitlement.setLevel(i);
        entitlement.setBundle(buildItemFilter);
        return new ItemPair((FragmentHost) getPageFrameFragment(), entitlement);
    }

    public final PersistableList buildItemFilter(List list) {
        // Builds the payload from the key set of the indexed items, so items that share a key
        // become one entry.
        return new PersistableList(ThreatInfo.class, ScanResult2.indexByKey(list).keySet());
    }

    /**
     * Builds the storage-access task for the given root URI. It carries the same key payload, and
     * its priority is the action code.
     */
    public final TaskRequest buildTaskRequest(String rootUri, List list, int i) {
        PersistableList itemFilter = buildItemFilter(list);
        TaskRequestBuilder builder = new TaskRequestBuilder(rootUri);
        builder.setPayload(itemFilter);
        builder.setPriority(i);
        return new TaskRequest(getTaskContext(), builder);
    }

    public void applyLoadedItems(int action, List items) {
        // Resetting here means the next load starts over with a permission request if it needs
        // one.
        this.loadCount = 0;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ((ScanResult2) it.next()).setIndex(action);
        }
        // The list returned by the resolveThreats event is the set of items removed from the
        // model. Items missing from it stay on screen.
        List<ScanResult2> removedItems = (List) ((EventBusProxy) lookupService(EventBusProxy.class)).setEventHandle(AntivirusRequestKeys.resolveThreats, items).getResult();
        for (ScanResult2 item : removedItems) {
            getFragment().removeItem(item);
        }
        onItemsLoaded(removedItems);
        // Once the model's adapter is empty, the subclass hook decides what an empty result means.
        if (getFragment().getListAdapter().getCount() == 0) {
            notifyNoItems();
        }
    }

    @Override
    public ScanListFragment getFragment() {
        return this.model;
    }

    public void notifyNoItems() {
        ((EventBusProxy) lookupService(EventBusProxy.class)).getEventHandle(AntivirusUiRequestKeys.clearLastReport);
    }

    public void openThreatDetail(ScanResult2 threat) {
        // A null item is ignored.
        if (threat != null) {
            navigateTo(ThreatDetailFragment2.class, ThreatDetailFragment2.toThreatBundle(threat));
        }
    }

    /**
     * Hook for subclasses. It receives only the items that were removed.
     */
    public void onItemsLoaded(List items) {
    }

    public final void reloadItems(int action) {
        loadItems(getFragment().getListAdapter().getItems(), action);
    }

    public final void reloadModelItems(int action) {
        loadItems(this.model.getListAdapter().getSelectedItems(), action);
    }

    public final void loadItems(List list, int action) {
        // Example: action 1 with an incomplete item and loadCount 0 posts a permission request and
        // returns without applying. After the payload arrives, loadCount 1 checks storage access.
        // loadCount 2 or more, or action 2 or 3, applies directly.
        if ((action == 0 || action == 1) && ScanResult2.anyIncomplete(list)) {
            switch (this.loadCount) {
                case 0:
                    ((EventBusProxy) lookupService(EventBusProxy.class)).setEventHandle(PermissionKeys.PERMISSION_REQUEST, buildScanRequest(list, action));
                    return;
                case 1:
                    LinkedList linkedList = new LinkedList();
                    DocumentStorageResolver resolver = (DocumentStorageResolver) getDependency(DocumentStorageResolver.class);
                    StorageDocument secondaryFile = resolver.getSecondaryFile();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        linkedList.add(((ScanResult2) it.next()).getKey());
                    }
                    // A task is started only when a key lies in the primary location and the
                    // secondary file exists but its document is missing. The task then stands in
                    // for applying the items in this pass.
                    if (new StoragePathChecker((StorageLocations) getDependency(StorageLocations.class)).containsPrimaryLocation(linkedList) && secondaryFile != null && ((DocumentStorageResolver) getDependency(DocumentStorageResolver.class)).isMissingDocument(secondaryFile)) {
                        ((EventBusProxy) lookupService(EventBusProxy.class)).setEventHandle(TaskKeys.PERMISSION_TASK, buildTaskRequest(secondaryFile.getUri(), list, action));
                        return;
                    } else {
                        applyLoadedItems(action, list);
                        return;
                    }
                default:
                    applyLoadedItems(action, list);
                    return;
            }
        } else {
            applyLoadedItems(action, list);
        }
    }
}
