/*
 * Shows one quarantined entry, which it identifies only by its quarantine file name. The name
 * comes from createOpenParams and is kept across recreation with onSaveState and onRestoreState.
 * On attach the controller asks for the whole quarantine list. When the items arrive,
 * onQuarantineItemsReceived looks up the entry and fills the page, or leaves the page if the entry
 * is gone. Remove acts at once. Restore of an application acts at once, while restore of a file
 * first asks for permission and completes in onPermissionRequestResponse.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.antivirus.fragments.QuarantineItemDetailPageFragment;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PermissionsAwarePageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.DataSize;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.List;

public class QuarantineItemDetailPageController extends PermissionsAwarePageController {
    /**
     * The same key is used to open the page and to save its state, so one name serves both paths.
     */
    public static final ControllerStateKey KEY_QUARANTINE_FILE_NAME = ControllerStateKey.PARAM_1;

    public QuarantineItemDetailPageFragment m_fragment = new QuarantineItemDetailPageFragment();

    public String m_quarantineFileName;
    /**
     * Null until the item list arrives; remove, restore and the permission callback all work on
     * this field.
     */
    public QuarantineFileHeader m_item;

    public static StateWriter<ControllerStateKey> createOpenParams(QuarantineFileHeader info) {
        StateWriter<ControllerStateKey> params = new StateWriter<>();
        // Only the file name goes into the parameters; the full header is found again from the
        // list once it loads.
        params.writeString(KEY_QUARANTINE_FILE_NAME, info.getQuarantineFileName());
        return params;
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        stateWriter.writeString(KEY_QUARANTINE_FILE_NAME, m_quarantineFileName);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
        // Only the name is restored, and m_item is filled again when onAttachToFragment asks for
        // the list again.
        m_quarantineFileName = stateReader.readString(KEY_QUARANTINE_FILE_NAME);
    }


    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);


        // The answer comes back asynchronously through onQuarantineItemsReceived; nothing is shown
        // until then.
        CommandHelper.send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS);
    }

    @Override
    public void onFragmentClick(int buttonCode) {
        if (buttonCode == CommonButtonBarButtons.BUTTON_REMOVE.getCode()) {
            // The single item is wrapped in a list because the command takes a list, the same form
            // the list page sends for several items.
            CommandHelper.send(CmdCode.ANTIVIRUS_QUARANTINE_REMOVE, Collections.singletonList(m_item));
            navigateBack();
        } else
            super.onFragmentClick(buttonCode);
    }

    @Override
    public void onAction(int buttonCode) {
        if (buttonCode == AntivirusActionButtons.RESTORE_BUTTON.getCode()) {
            // Applications are restored directly; other entries first need the file-restore
            // permission, and doRestore runs from the permission callback.
            if (m_item.isApplication())
                doRestore();
            else {
                requestPermissions(new PermissionRequestData(AntivirusPermissions.PERMISSION_FEATURE, AntivirusPermissions.PERMISSION_RESTORE_FILES));
            }
        } else
            super.onAction(buttonCode);
    }

    public final void doRestore() {
        CommandHelper.send(CmdCode.ANTIVIRUS_QUARANTINE_RESTORE, Collections.singletonList(m_item));
        // The page leaves right after sending, because the entry will no longer be in quarantine.
        navigateBack();
    }

    @Override
    public void onPermissionRequestResponse(boolean isGranted, int requestCode, Serialized<?> clientData) {
        // Restores m_item, which was set before the permission request could be made.
        doRestore();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * A linear scan that returns the first entry whose name equals the given one, or null if no
     * entry matches.
     */
    public final QuarantineFileHeader findItem(List<QuarantineFileHeader> list, String fileName) {
        for (QuarantineFileHeader info : list) {
            if (info.getQuarantineFileName().equals(fileName))
                return info;
        }

        return null;
    }

    public final void setQuarantineItem(QuarantineFileHeader item) {
        // The threat name is parsed once to get the category, while the header text uses the raw
        // threat name.
        FoundThreatDetailInfo threatInfo = FoundThreatDetailInfo.parse(item.getThreatName());

        m_fragment.setCategory(FoundThreatUIHelper.getThreatCategoryString(threatInfo));
        m_fragment.setPath(item.getFileName());
        m_fragment.setHeader(FoundThreatUIHelper.getThreatDisplayName(item.getThreatName()));
        m_fragment.setSize(new DataSize(item.getFileSize()));
        m_fragment.setDate(DateTimeUtils.formatDate(item.getFileTime()));

        if (item.isApplication())
            m_fragment.setType(R.string.antivirus_quarantine_type_app);
        else
            m_fragment.setType(R.string.antivirus_quarantine_type_file);

        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_REMOVE);

        // The fixed set of action buttons is empty, and restore sits only in the overflow set.
        getPageFrameFragment().getActionBar().setFixedAndOverflowActionButtons(
                ActionButtonFactory.createButtons(),
                ActionButtonFactory.createButtons(AntivirusActionButtons.RESTORE_BUTTON));

        // Called last, after m_item and the buttons are set, so a permission response is handled
        // only once there is an item to restore.
        setReadyToProcessPermissionResponses();
    }

    @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
    public void onQuarantineItemsReceived(List<QuarantineFileHeader> items) {
        // Looks the item up again on every list event, so an entry removed elsewhere sends the
        // user back instead of showing stale data.
        m_item = findItem(items, m_quarantineFileName);

        if (m_item != null) {
            setQuarantineItem(m_item);
        } else
            navigateBack();
    }
}
