/*
 * Provides the shared logic for pages that list found threats; subclasses supply the fragment and
 * may override the resolve hooks. Delete (1), quarantine (0) and ignore (3) actions, plus the
 * Remove all and resolve-warnings bar buttons, all lead to tryResolveThreats. For delete or
 * quarantine on a list with a file threat, a permission sequence is tracked in m_permissionChecks.
 * First comes a write-files permission request, then on Android N and later an SD card request if
 * needed, then the resolve. Each permission response turns references back into current list
 * items, raises the counter and calls tryResolveThreats again. doResolveThreats resets the
 * counter, sends the resolve command and removes the returned items.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import android.os.Build;

import androidx.fragment.app.Fragment;

import com.quanorix.antiviruscore.common.AntivirusGuiCmdCode;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatReference;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.ThreatListPageFragment;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commoncore.common.serialization.SerializableList;
import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.endpoint.common.SdCardWritePermissionRequest;
import com.quanorix.endpoint.common.SdCardWritePermissionRequestData;
import com.quanorix.externalmedia.entity.ExternalMedia;

import java.util.LinkedList;
import java.util.List;

public abstract class ThreatListPageController<T extends FoundThreat> extends ListPageController<T> implements ListPageController.OnItemPickedListener<FoundThreat> {
    /**
     * Carries code 0, and onFragmentClick treats it the same as Remove all.
     */
    public static final ActionButton BUTTON_REMOVE_THREATS = ActionButtonFactory.createButton(0, R.string.antivirus_resolve_warnings);
    /**
     * The field initializer calls the abstract createFragment while the object is being built,
     * before subclass fields are set, so an override must not rely on its own fields.
     */
    public ThreatListPageFragment<T> m_fragment = createFragment();

    /**
     * 0 means no permission asked yet, 1 means the write-files response has arrived, and 2 or more
     * means the SD card response has arrived.
     */
    public int m_permissionChecks = 0;

    public abstract ThreatListPageFragment<T> createFragment();

    /**
     * Only references go into the request, so the response can be matched against whatever is
     * still in the list when it comes back.
     */
    public final PermissionRequest createPermissionRequest(List<T> threats, int operation) {
        SerializableList<FoundThreatReference> referenceList = createPermissionRequestClientData(threats);
        PermissionRequestData requestData = new PermissionRequestData(AntivirusPermissions.PERMISSION_FEATURE, AntivirusPermissions.PERMISSION_WRITE_FILES);
        requestData.setClientOperation(operation);
        requestData.setClientData(referenceList);
        return new PermissionRequest((Fragment)getPageFrameFragment(), requestData);
    }

    public final SerializableList<FoundThreatReference> createPermissionRequestClientData(List<T> threats) {
        // Built from a key set, so threats that map to the same reference add only one entry.
        return new SerializableList<>(FoundThreatReference.class, FoundThreat.getReferenceMap(threats).keySet());
    }

    public final SdCardWritePermissionRequest createSdCardPermissionRequest(String externalMedia, List<T> threats, int operation) {
        SerializableList<FoundThreatReference> referenceList = createPermissionRequestClientData(threats);
        SdCardWritePermissionRequestData requestData = new SdCardWritePermissionRequestData(externalMedia);
        requestData.setClientData(referenceList);
        requestData.setClientOperation(operation);
        return new SdCardWritePermissionRequest((Fragment)getPageFrameFragment(), requestData);
    }

    public void doResolveThreats(int action, List<T> threats) {
        // Reset first so the next resolve starts again with a write-files request.
        m_permissionChecks = 0;
        for (FoundThreat threat: threats) {
            threat.setAction(action);
        }

        List resolvedThreats = getProvider(CommandProvider.class).send(CmdCode.ANTIVIRUS_RESOLVE_THREATS, threats).getResult();
        // Only threats returned by the command are removed from the list; any the core did not
        // resolve stay visible.
        for (FoundThreat resolvedThreat: (List<FoundThreat>) resolvedThreats) {
            ((ThreatListPageFragment)getFragment()).removeItem(resolvedThreat);
        }

        onThreatsResolved(resolvedThreats);
        // Example: resolving the last 2 of 2 items leaves a count of 0, so onAllThreatsResolved
        // runs and by default clears the last scan report.
        if (getFragment().getListViewFragment().getAllItemsCount() == 0) {
            onAllThreatsResolved();
        }
    }

    @Override
    public void onAction(int button) {
        // The button maps to the action code: delete 1, quarantine 0, ignore 3. Anything else goes
        // to the base class.
        if (button == CommonActionButtons.DELETE_BUTTON.getCode()) {
            resolveSelectedItems(1);
        } else if (button == AntivirusActionButtons.QUARANTINE_BUTTON.getCode()) {
            resolveSelectedItems(0);
        } else if (button == AntivirusActionButtons.IGNORE_BUTTON.getCode()) {
            resolveSelectedItems(3);
        } else {
            super.onAction(button);
        }
    }

    public void onThreatsResolved(List<T> resolvedThreats) {
    }

    public void onAllThreatsResolved() {
        getProvider(CommandProvider.class).send(AntivirusGuiCmdCode.ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setListViewFragment(m_fragment.getListViewFragment());
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setMenuClickListener(this);
    }

    @Override
    public void onFragmentClick(int button) {
        // Both buttons apply delete (1) to every item currently listed.
        if (button == CommonButtonBarButtons.BUTTON_REMOVE_ALL.getCode() || button == BUTTON_REMOVE_THREATS.getCode()) {
            resolveAllThreads(1);
        } else {
            super.onFragmentClick(button);
        }
    }

    @Override
    public void onPermissionRequestResponse(boolean isGranted, int action, Serialized<?> result) {
        // A null result is ignored and the counter is left as it was.
        if (result != null) {
            // Convert reference list into actual items
            SerializableList<FoundThreatReference> clientData = new SerializableList<>(FoundThreatReference.class);
            result.initObject(clientData);
            // Only listed items whose references appear in the response continue; items removed in
            // the meantime drop out.
            List validItems = FoundThreatReference.filterByReferences(FoundThreat.getReferenceMap(getListViewFragment().getAllItems()), clientData);

            m_permissionChecks++;
            tryResolveThreats(validItems, action);
        }
    }

    public final void resolveAllThreads(int action) {
        tryResolveThreats(getFragment().getListViewFragment().getAllItems(), action);
    }

    public final void resolveSelectedItems(int action) {
        tryResolveThreats(m_fragment.getListViewFragment().getSelectedItems(), action);
    }

    public final void tryResolveThreats(List<T> threats, int action) {
        // Ignore (3), or a list with no file threat, skips every permission step and resolves at
        // once.
        boolean deleteAction = ((action == 1 || action == 0) && FoundThreat.containsFileThreat(threats));

        if (deleteAction) {
            if (m_permissionChecks == 0) {
                getProvider(CommandProvider.class).send(
                        com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS,
                        createPermissionRequest(threats, action)
                );
            } else if (m_permissionChecks == 1) {
                // The SD card step runs only on API 24 (N) or later; older versions resolve right
                // after the first permission response.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ExternalMedia externalMedia = null;
                    boolean requestSdCardPermission = false;

                    final List<String> filePaths = new LinkedList<>();
                    externalMedia = getComponent(StorageAccessUtils.class).getFirstRemovableExternalMedia();

                    for (T threat: threats) {
                        filePaths.add(threat.getPath());
                    }

                    requestSdCardPermission |= StorageUtils.isAnyFileLocatedOnExternalSdCard(getEnvironment(), filePaths);
                    // A request is needed only if some path is on an external SD card, a removable
                    // media exists, and that media needs write permission.
                    requestSdCardPermission = requestSdCardPermission && externalMedia != null && getComponent(StorageAccessUtils.class).isWritePermissionNeeded(externalMedia);

                    if (requestSdCardPermission)
                    {
                        getProvider(CommandProvider.class).send(
                                com.quanorix.endpoint.common.CmdCode.REQUEST_PERMISSIONS_SD_CARD,
                                createSdCardPermissionRequest(externalMedia.getPath(), threats, action)
                        );
                    } else {
                        doResolveThreats(action, threats);
                    }
                } else {
                    doResolveThreats(action, threats);
                }
            } else {
                // Example: a delete of an SD card file sends the write-files request at 0 and the
                // SD card request at 1, and resolves here at 2, where doResolveThreats resets the
                // counter to 0.
                doResolveThreats(action, threats);
            }
        } else {
            doResolveThreats(action, threats);
        }
    }

    @Override
    public void onItemPicked(FoundThreat foundThreat) {
        // A null pick is ignored; otherwise the threat opens on the virus details subpage.
        if (foundThreat != null) {
            navigateToSubPage(VirusInfoPageController.class, VirusInfoPageController.createParams(foundThreat));
        }
    }

    @Override
    public ThreatListPageFragment<T> getFragment() {
        return m_fragment;
    }
}
