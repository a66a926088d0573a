/*
 * Controls a dialog that offers to add the SIM currently in the device as trusted. On attach it
 * fills the fragment with a generated SIM name and the IMSI, which it fetches by sending a core
 * command. Confirming sends the fragment's entity to the core as a trusted SIM. The dialog is
 * dismissed after any button.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftgui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.fragments.AddCurrentSimFragment;
import com.quanorix.framework.commands.CommandHelper;

@AnalyticsName("AddCurrentSimDialog")
public class AddCurrentSimController extends AbstractDialogController {
    public AddCurrentSimFragment m_fragment = new AddCurrentSimFragment();

    @Override
    public void onAttachToFragment() {
        super.onAttachToFragment();

        m_fragment.setSimName(GuiTools.generateCurrentSimName());
        // The IMSI comes from the core command and is shown read-only, so the trusted SIM always
        // uses the current card's IMSI.
        m_fragment.setImsi(CommandHelper
                .send(AntitheftCoreCmdCode.ANTITHEFT_GET_CURRENT_SIM_IMSI).getResult());
        m_fragment.setImsiReadOnly(true);
        m_fragment.setOnFragmentClickListener(this);
        setHeaderText(R.string.antitheft_add_current_sim_title);
        showBottomButtons(CommonButtonBarButtons.BUTTON_NO, CommonButtonBarButtons.BUTTON_YES);
    }

    @Override
    public void onFragmentClick(int actionCode) {
        // Only YES adds the SIM. Any other action code goes to the base class handler.
        if (actionCode == CommonButtonBarButtons.BUTTON_YES.getCode()) {
            CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_TRUSTED_SIM, m_fragment.getEntityFromFragment());
        } else {
            super.onFragmentClick(actionCode);
        }

        // Runs after either branch, so the dialog closes whichever button was pressed.
        dismissDialog();
    }

    @Override
    public AbstractDialogFragment getFragment() {
        return m_fragment;
    }
}
