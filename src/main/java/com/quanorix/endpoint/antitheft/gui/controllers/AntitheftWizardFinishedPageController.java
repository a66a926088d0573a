/*
 * Final page of the anti-theft wizard. It creates its AntitheftWizardFinishedPageFragment in the
 * constructor and shows a single Finish button in the bottom bar. A Finish click moves the wizard
 * on with navigateNext(), and every other click goes to the base class.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.endpoint.antitheft.gui.fragments.AntitheftWizardFinishedPageFragment;

public class AntitheftWizardFinishedPageController extends WizardSubPageController {

    public AntitheftWizardFinishedPageFragment m_fragment;

    public AntitheftWizardFinishedPageController() {
        m_fragment = new AntitheftWizardFinishedPageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment a_fragment) {
        super.onAttachToFragment(a_fragment);
        // The listener is set again on each attach, so clicks from the fragment reach
        // onFragmentClick below.
        m_fragment.setOnFragmentClickListener(this);
        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_FINISH);
    }

    @Override
    public void onFragmentClick(int fragmentItemCode) {
        if (fragmentItemCode == CommonButtonBarButtons.BUTTON_FINISH.getCode()) {
            // Finish is handled as a forward step, so the wizard's own finishing logic decides
            // what happens next.
            navigateNext();
        } else {
            super.onFragmentClick(fragmentItemCode);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
