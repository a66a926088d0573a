/*
 * Wizard step that shows the live_grid_warning layout with Decline and Allow buttons in the bottom
 * bar. Either button sends one boolean to both the LiveGrid feedback setting and the error
 * reporting setting, then moves to the next page. Every other action code goes to the base class.
 */
package com.quanorix.antivirusgui.gui.startup.controller;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.HelpAntivirus;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;

@AnalyticsName("Step 3 - Activate Live Grid")
public class LiveGridEnableController extends WizardSubPageController {

    /**
     * A plain content fragment built from the layout at field initialisation; it has no view logic
     * of its own.
     */
    public PageContentFragment m_fragment = new PageContentFragment(R.layout.live_grid_warning);

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.livegrid_enable_dialog_title);
        setHelpPage(HelpAntivirus.LIVE_GRID);

        // These two button codes are the only actions onFragmentClick handles itself.
        showBottomBarButtons(CommonActionButtons.DECLINE_BUTTON, CommonActionButtons.ALLOW_BUTTON);
    }

    @Override
    public void onFragmentClick(int action) {
        if (action == CommonActionButtons.ALLOW_BUTTON.getCode()) {
            // The two codes come from different CmdCode classes, so the second is fully qualified.
            // Both settings receive the same value from one button, and navigateNext runs only
            // after both sends.
            CommandHelper.send(CmdCode.SET_LIVE_GRID_FEEDBACK_ENABLED, Boolean.TRUE);
            CommandHelper.send(com.quanorix.commontools.common.CmdCode.SET_ERROR_REPORTING_ENABLED, Boolean.TRUE);
            navigateNext();
        } else if (action == CommonActionButtons.DECLINE_BUTTON.getCode()) {
            // Decline sends FALSE to both settings and still advances the wizard, so declining
            // does not block the flow.
            CommandHelper.send(CmdCode.SET_LIVE_GRID_FEEDBACK_ENABLED, Boolean.FALSE);
            CommandHelper.send(com.quanorix.commontools.common.CmdCode.SET_ERROR_REPORTING_ENABLED, Boolean.FALSE);
            navigateNext();
        } else {
            super.onFragmentClick(action);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
