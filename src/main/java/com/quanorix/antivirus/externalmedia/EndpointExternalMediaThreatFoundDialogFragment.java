/*
 * View of the multi-threat dialog. It has a fixed title plus cancel and review-and-resolve
 * buttons, and it is shown in security-risk mode when the controller passes true and in warning
 * mode otherwise.
 */
package com.quanorix.antivirus.externalmedia;

import com.quanorix.antivirus.R;
import android.view.View;

import com.quanorix.antivirusgui.gui.antivirus.controllers.AntivirusActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class EndpointExternalMediaThreatFoundDialogFragment extends AbstractDialogFragment
{

    /**
     * Indicates the DialogFragment should be displayed as Security critical or as Security warning
     */
    public boolean m_isAtRiskState = false;

    public EndpointExternalMediaThreatFoundDialogFragment()
    {
        setContentLayoutId(R.layout.eset_device_threats_found_dialog);
    }

    @Override
    public void bindToView(View root)
    {
        super.bindToView(root);

        setHeaderText(R.string.threats_found_dialog_title);
        showBottomButtons(CommonButtonBarButtons.BUTTON_CANCEL, AntivirusActionButtons.REVIEW_RESOLVE_BUTTON);
        RTLHelper.revertView(root);
    }

    public void setRiskState(boolean isAtRiskState)
    {
        m_isAtRiskState = isAtRiskState;
        // True comes from the controller when the strongest threat severity is SCAN_CRITICAL. The
        // default false sets neither mode; a mode is set only when this method runs.
        if(m_isAtRiskState) {
        setSecurityRiskMode();
        }
        else{
            setSecurityWarningMode();
        }
    }
}
