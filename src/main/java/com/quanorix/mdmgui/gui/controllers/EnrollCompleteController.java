/*
 * Final enrollment wizard page that shows a fixed layout. When attached, it turns off the action
 * bar's up button and sends the fragment's clicks to this controller. It accepts every wizard
 * event without inspecting it.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.mdmgui.R;

/**
 * This page is displayed when enrollment completes successfully.
 */
@AnalyticsName("EnrollComplete")
public class EnrollCompleteController extends PageController implements IWizardSubPage {

    /**
     * Ui for page.
     */
    public PageContentFragment m_fragment = new PageContentFragment(R.layout.mdm_enroll_complete_page);


    /**
     * The superclass attach runs first, so the page frame is ready before the up button is
     * changed.
     */
    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        //hide up button on actionbar
        pageFragment.getActionBar().setUpButtonEnabled(false);

        // Without this listener, clicks in the page content would not reach this controller.
        m_fragment.setOnFragmentClickListener(this);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * Needs no setup, because the page only displays static content.
     */
    @Override
    public void onWizardPageInit(IWizardController controller) {

    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Returns true for every event, whatever its type.
        return true;
    }
}
