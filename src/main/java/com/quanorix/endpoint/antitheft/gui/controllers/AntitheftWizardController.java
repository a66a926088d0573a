/*
 * Drives the anti-theft activation wizard. It requires admin rights, builds its page tree with
 * AntitheftWizardBuilder, and takes over the action header when attached. Each time a page opens,
 * it clears the margins of the main view. When the wizard finishes with NEXT, it stores the
 * wizard-completed flag and then sends the command that turns anti-theft on. Any other finishing
 * event only reaches the base class.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.LinearLayout;

import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardPageController;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

@AnalyticsName("DONT_TRACK")
public class AntitheftWizardController extends WizardPageController {

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public IWizardTreeBuilder getTreeBuilder() {
        return new AntitheftWizardBuilder();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        //When we enter the wizard it display the correct action header
        setOwnsActionHeader(true);
        super.onAttachToFragment(fragment);

        // The header text is set after the base attach has run, and ownership of the header was
        // claimed before it.
        setHeader(R.string.anti_theft_explain_activation_title);
    }

    @Override
    public boolean onWizardEvent(IWizardEvent a_event) {
        // On each PAGE_OPENED the main_view in the content frame gets zero margins if it exists.
        // Its layout params are cast to LinearLayout params, so its parent must be a LinearLayout.
        if (a_event == WizardEvent.PAGE_OPENED) {
            View parent = getFragment().getContentFrame().findViewById(R.id.main_view);
            if (parent != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                parent.setLayoutParams(params);
            }
        }
        // Every event, including PAGE_OPENED, is still passed on to the base handling after the
        // margin change.
        return super.onWizardEvent(a_event);
    }

    @Override
    public void onFinishWizard(IWizardEvent a_event) {
        // Only NEXT marks completion and activates anti-theft. The flag is stored before the
        // activation command is sent.
        if (a_event == WizardEvent.NEXT) {
            SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIZARD_FULL_COMPLETED, true);
            CommandHelper.send(CmdCode.ANTITHEFT_SET_ACTIVE, true);
        }
        super.onFinishWizard(a_event);

    }

}
