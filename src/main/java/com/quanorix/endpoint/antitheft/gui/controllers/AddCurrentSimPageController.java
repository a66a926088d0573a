/*
 * Shows a wizard sub-page for the current SIM. When the user moves forward, it sends two core
 * commands: one adds the current SIM as trusted, the next turns SIM matching on.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.antitheft.gui.fragments.AddCurrentSimPageFragment;
import com.quanorix.framework.commands.CommandHelper;

@AnalyticsName("AntitheftWizardLoadSim")
public class AddCurrentSimPageController extends PageController implements IWizardSubPage {

    public AddCurrentSimPageFragment m_fragment = new AddCurrentSimPageFragment();

    /**
     * Left empty because the page needs nothing from the wizard controller.
     */
    @Override
    public void onWizardPageInit(IWizardController controller) {

    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Only the NEXT event sends commands. The SIM is added as trusted before matching is
        // enabled.
        if (event == WizardEvent.NEXT) {
            CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED);
            CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_SET_SIM_MATCHING_ACTIVE, true);
        }

        // Returns true for every event, including those that send no command.
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
