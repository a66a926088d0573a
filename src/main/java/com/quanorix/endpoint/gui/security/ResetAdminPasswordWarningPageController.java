/*
 * Warning page shown before the admin password reset, with an attention status and Back and
 * Continue buttons. Continue fires CONTINUE_TO_RESET_PASSWORD through the wizard when
 * onWizardPageInit has supplied a controller. Otherwise it opens ResetAdminPasswordPageController
 * as a sub-page. Back calls navigateBack, and every wizard event is accepted.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.ItemStatus;

/**
 * Warning page shown before resetting the admin password
 */
public class ResetAdminPasswordWarningPageController extends PageController implements IWizardSubPage {
    /**
     * Raised on Continue only when the page runs inside a wizard.
     */
    public static final WizardEvent CONTINUE_TO_RESET_PASSWORD = new WizardEvent("CONTINUE_TO_RESET_PASSWORD", true);

    /**
     * The same static button instances are shown in onAttachToFragment and compared by getCode()
     * in onFragmentClick.
     */
    public static final ActionButton CONTINUE_BUTTON = ActionButtonFactory.createButton(0, R.string.continue_button_caption);
    public static final ActionButton BACK_BUTTON = ActionButtonFactory.createButton(0, R.string.back_button_caption);

    public ResetAdminPasswordWarningPageFragment m_fragment;
    public IWizardController m_wizardController;

    public ResetAdminPasswordWarningPageController() {
        m_fragment = new ResetAdminPasswordWarningPageFragment();
    }

    public final boolean isInWizardMode() {
        return (null != m_wizardController);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setBottomBarDarkMode(true);
        setHeader(R.string.reset_admin_password_warning_header);
        // Marks the page as needing attention, unlike the success page's normal status.
        setPageStatus(ItemStatus.ATTENTION_REQUIRED);
        showBottomBarButtons(BACK_BUTTON, CONTINUE_BUTTON);
    }

    @Override
    public void onFragmentClick(int buttonCode) {
        if (buttonCode == CONTINUE_BUTTON.getCode()) {
            // Wizard mode depends only on whether onWizardPageInit stored a non-null controller.
            if (isInWizardMode()) {
                m_wizardController.invokeWizardEvent(CONTINUE_TO_RESET_PASSWORD);
            } else {
                navigateToSubPage(ResetAdminPasswordPageController.class);
            }

        } else if (buttonCode == BACK_BUTTON.getCode()) {
            navigateBack();
        }
    }

    @Override
    public void onWizardPageInit(IWizardController controller) {
        m_wizardController = controller;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Returns true for every event.
        return true;
    }
}
