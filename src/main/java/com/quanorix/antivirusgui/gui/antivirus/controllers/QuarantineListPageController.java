/*
 * Lists quarantined entries with multi-select delete and restore, and opens a detail page for a
 * picked entry. The list is requested on attach and again on every return to the foreground, and
 * it is filled by the ANTIVIRUS_QUARANTINE_ITEMS handler. Restore of applications alone acts at
 * once. If the selection contains a file threat, restore first asks for permission, carrying the
 * selection as serialized references. The permission response matches those references back to the
 * current items. Each delete or restore removes the entries locally, and the page closes when the
 * list becomes empty.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreatReference;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.QuarantineListPageFragment;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.common.serialization.SerializableList;
import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@AnalyticsName("Quarantine")
public class QuarantineListPageController extends ListPageController<QuarantineFileHeader> {
    public QuarantineListPageFragment m_fragment = new QuarantineListPageFragment();

    /**
     * Forwards picks to the outer controller's onItemPicked, which opens the detail page.
     */
    public class ItemPickedListener implements OnItemPickedListener<QuarantineFileHeader> {
        @Override
        public void onItemPicked(QuarantineFileHeader item) {
            QuarantineListPageController.this.onItemPicked(item);
        }
    }


    public final void onItemPicked(QuarantineFileHeader item) {
        // Passes only the quarantine file name; the detail page loads the item itself.
        navigateToSubPage(QuarantineItemDetailPageController.class, QuarantineItemDetailPageController.createOpenParams(item));
    }


    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.antivirus_quarantine_header);

        setListViewFragment(m_fragment.getListViewFragment());

        setActionButtons(ActionButtonFactory.createButtons(
                CommonActionButtons.DELETE_BUTTON,
                AntivirusActionButtons.RESTORE_BUTTON
        ));

        setOnItemPickedListener(new ItemPickedListener());


        CommandHelper.send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS);
    }


    @Override
    public void onForeground() {
        // Sent before the base handling, so changes made on the detail page, such as a remove or
        // restore, show up when the user comes back.
        CommandHelper.send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS);
        super.onForeground();
    }


    @Override
    public void onAction(int buttonCode) {
        // The selection is read before the branches, so both delete and restore act on the same
        // set of items.
        LinkedList<QuarantineFileHeader> selectedItems = m_fragment.getListViewFragment().getSelectedItems();
        if (buttonCode == CommonActionButtons.DELETE_BUTTON.getCode()) {
            CommandHelper.send(CmdCode.ANTIVIRUS_QUARANTINE_REMOVE, selectedItems);
            // Removes the items from the view at once instead of waiting for the list to be sent
            // again.
            removeItemsFromList(selectedItems);
        } else if (buttonCode == AntivirusActionButtons.RESTORE_BUTTON.getCode()) {
            if (!QuarantineFileHeader.containsFileThreat(selectedItems)) {
                doRestoreThreats(selectedItems);
            } else {
                PermissionRequestData request = new PermissionRequestData(AntivirusPermissions.PERMISSION_FEATURE, AntivirusPermissions.PERMISSION_RESTORE_FILES);
                // The selection travels as references built from file name and threat name,
                // because the request carries only serializable client data, not the headers.
                request.setClientData(new SerializableList<>(FoundThreatReference.class, getReferenceMap(selectedItems).keySet()));
                requestPermissions(request);
            }
        } else
            super.onAction(buttonCode);
    }

    public final void doRestoreThreats(List<QuarantineFileHeader> selectedItems) {
        CommandHelper.send(CmdCode.ANTIVIRUS_QUARANTINE_RESTORE, selectedItems);
        removeItemsFromList(selectedItems);
    }

    @Override
    public void onPermissionRequestResponse(boolean isGranted, int requestCode, Serialized<?> clientData) {
        SerializableList<FoundThreatReference> refs = new SerializableList<>(FoundThreatReference.class);
        // Fills the references back from the client data that went out with the request.
        clientData.initObject(refs);

        // Matches against all current items, not the selection, because the selection may have
        // changed while the permission prompt was open.
        Map<FoundThreatReference, QuarantineFileHeader> refsMap = getReferenceMap(m_fragment.getListViewFragment().getAllItems());

        List<QuarantineFileHeader> list = FoundThreatReference.filterByReferences(refsMap, refs);
        doRestoreThreats(list);
    }

    public final Map<FoundThreatReference, QuarantineFileHeader> getReferenceMap(List<QuarantineFileHeader> items) {
        // Insertion order follows the list, so the keys passed as client data keep the on-screen
        // order.
        Map<FoundThreatReference, QuarantineFileHeader> refsMap = new LinkedHashMap<>(items.size());

        for (QuarantineFileHeader fileHeader : items) {
            // Only the file name and threat name go into the reference; the other two parts are
            // null, so matching later depends on those two fields.
            FoundThreatReference ref = new FoundThreatReference(fileHeader.getFileName(), fileHeader.getThreatName(), null, null);
            refsMap.put(ref, fileHeader);
        }
        return refsMap;
    }

    public final void removeItemsFromList(List<QuarantineFileHeader> items) {
        m_fragment.removeItemsFromList(items);
        dismissActionBar();

        // For example, deleting the last two of two entries leaves a count of 0, and the page
        // closes.
        if (m_fragment.getListViewFragment().getAllItemsCount() == 0)
            navigateBack();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
    private void setQuarantineItems(LinkedList<QuarantineFileHeader> items) {
        // Replaces the whole list and clears any action bar still open for the earlier selection.
        m_fragment.getListViewFragment().setItems(items);
        dismissActionBar();
        // Permission responses are handled only after the items are loaded, because the response
        // is matched against getAllItems.
        setReadyToProcessPermissionResponses();
    }
}
