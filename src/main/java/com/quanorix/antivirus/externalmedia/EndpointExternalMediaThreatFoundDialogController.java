/*
 * Controls the dialog shown after an external-media scan reports a number of threats other than
 * one. Its only parameter is the at-risk flag. createParams writes it as PARAM_1, onRestoreState
 * reads it and forwards it to the lazily created fragment, and onSaveState writes it back so the
 * display mode survives recreation. Review-and-resolve opens the unresolved threats list, cancel
 * only dismisses, and other buttons go to the base controller.
 */
package com.quanorix.antivirus.externalmedia;

import com.quanorix.antivirusgui.gui.antivirus.controllers.AntivirusActionButtons;
import com.quanorix.antivirusgui.gui.antivirus.controllers.UnresolvedThreatsListPageController;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

/**
 * Displays a dialog with a request for action on threats found by scanning external media plugged in to the device
 */
public class EndpointExternalMediaThreatFoundDialogController extends AbstractDialogController
{
    public EndpointExternalMediaThreatFoundDialogFragment m_fragment;
    /**
     * Indicates the DialogFragment should be displayed as Security critical or as Security warning
     */
    public boolean m_isAtRiskState;

    public static StateWriter<ControllerStateKey> createParams(boolean isAtRiskState)
    {
        StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
        // The flag is stored as a boolean under PARAM_1, and onRestoreState reads the same key
        // with readBoolean.
        stateWriter.writeBoolean(ControllerStateKey.PARAM_1, isAtRiskState);
        return stateWriter;
    }

    @Override
    public void onFragmentClick(int buttonCode)
    {
        if (AntivirusActionButtons.REVIEW_RESOLVE_BUTTON.getCode() == buttonCode)
        {
            // Navigation is requested before dismissal, so the list page is opened while the
            // dialog is still open.
            GuiTools.navigateToPage(GuiModuleNavigationPath.create(UnresolvedThreatsListPageController.class));
            dismissDialog();
        }
        else if (CommonButtonBarButtons.BUTTON_CANCEL.getCode() == buttonCode)
        {
            dismissDialog();
        }
        else
        {
            super.onFragmentClick(buttonCode);
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateReader)
    {
        // isAtRiskState
        m_isAtRiskState = stateReader.readBoolean(ControllerStateKey.PARAM_1);
        // The flag is applied to the fragment before the base class restores its own state.
        getFragment().setRiskState(m_isAtRiskState);

        super.onRestoreState(stateReader);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter)
    {
        // isAtRiskState
        stateWriter.writeBoolean(ControllerStateKey.PARAM_1, m_isAtRiskState);
        super.onSaveState(stateWriter);
    }

    @Override
    public EndpointExternalMediaThreatFoundDialogFragment getFragment()
    {
        if (m_fragment == null)
        {
            m_fragment = new EndpointExternalMediaThreatFoundDialogFragment();
        }
        return m_fragment;
    }
}
