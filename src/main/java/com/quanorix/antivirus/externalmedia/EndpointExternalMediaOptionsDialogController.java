/*
 * Controls the dialog shown when an external medium is connected, which asks whether to scan it.
 * The medium arrives as PARAM_1 from createParams, is restored into m_externalMedia and pushed
 * into the lazily created fragment, and is written back on save so the dialog survives recreation.
 * A scan-now or do-not-scan click can store the choice, starts a scan on scan-now, and dismisses
 * the dialog. The dialog also closes itself when the same medium is unmounted.
 */
package com.quanorix.antivirus.externalmedia;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.externalmedia.common.ExternalMediaCmdCode;
import com.quanorix.externalmedia.common.ExternalMediaEventCode;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

/**
 * Promts the action which should be performed on the media.
 */
public class EndpointExternalMediaOptionsDialogController extends AbstractDialogController
{
    /**
     * Params of the dialog.
     */
    public ExternalMedia m_externalMedia;
    public EndpointExternalMediaOptionsDialogFragment m_fragment;

    /**
     * The key written here must match the one read in onRestoreState.
     */
    public static StateWriter<ControllerStateKey> createParams(ExternalMedia externalMedia)
    {
        StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
        stateWriter.writeSerializableItem(ControllerStateKey.PARAM_1, externalMedia);
        return stateWriter;
    }

    @Handler(declaredIn = ExternalMediaEventCode.class, key = "EXTERNAL_MEDIA_UNMOUNTED")
    public void onExternalMediaUnmounted(ExternalMedia externalMedia)
    {
        if (externalMedia != null)
        {
            // m_externalMedia can be null
            if (externalMedia.equals(m_externalMedia))
            {
                // Only the dialog for the medium that was removed closes; unmounting any other
                // medium leaves it open.
                dismissDialog();
            }
        }
    }

    @Override
    public EndpointExternalMediaOptionsDialogFragment getFragment()
    {
        // Lazy creation keeps one fragment per controller, so setExternalMedia and
        // isAlwaysUseChecked act on the instance that was bound.
        if (m_fragment == null)
        {
            m_fragment = new EndpointExternalMediaOptionsDialogFragment();
        }

        return m_fragment;
    }

    @Override
    public void onFragmentClick(int buttonCode)
    {
        if (buttonCode == R.string.eset_external_device_dialog_scan_now_button || buttonCode == R.string.eset_external_device_dialog_do_not_scan_button)
        {
            // The value is 2 for scan-now and 1 for do-not-scan, and the same value is both sent
            // as the stored action and tested below.
            int scanMedia = (buttonCode == R.string.eset_external_device_dialog_scan_now_button ? 2 : 1);
            // The choice is sent with SET_REMOVABLE_MEDIA_ACTION only when the box is ticked; if
            // it is unticked, nothing is stored.
            if (getFragment().isAlwaysUseChecked())
            {
                CommandHelper.send(ExternalMediaCmdCode.SET_REMOVABLE_MEDIA_ACTION, scanMedia);
            }

            if (scanMedia == 2)
            {
                // The scan is requested by the path of the restored medium, so m_externalMedia
                // must have been set in onRestoreState before this click.
                CommandHelper.send(ExternalMediaCmdCode.INVOKE_REMOVABLE_MEDIA_SCAN_ACTION, m_externalMedia.getPath());
            }

            dismissDialog();

        }
        else if (buttonCode == CommonButtonBarButtons.BUTTON_CLOSE.getCode())
        {
            // The header's Close: no choice, the dialog closes.
            dismissDialog();
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateReader)
    {
        super.onRestoreState(stateReader);
        m_externalMedia = stateReader.readSerializableItem(ControllerStateKey.PARAM_1, ExternalMedia.class);
        // If the view is already bound, the fragment renders the medium text at once; otherwise
        // bindToView renders it later.
        getFragment().setExternalMedia(m_externalMedia);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter)
    {
        super.onSaveState(stateWriter);
        // Because a null medium is skipped, a later restore can read no medium and leave
        // m_externalMedia null, which the unmount handler tolerates.
        if (m_externalMedia != null)
        {
            stateWriter.writeSerializableItem(ControllerStateKey.PARAM_1, m_externalMedia);
        }
    }

}
