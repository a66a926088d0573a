/*
 * Final page of the admin password reset, with a header, normal status and a single Close button.
 * Close and Back both first send the device-lock cancel command. After that, Close leaves the page
 * only outside a wizard: on a TabletPageFragment frame it goes to that frame's home page,
 * otherwise to the main activity. Back calls navigateBack. A wizard controller is known only after
 * onWizardPageInit, and every wizard event is accepted.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.TabletPageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

public class ResetAdminPasswordSuccessPageController extends PageController implements IWizardSubPage {
    public IWizardController m_wizardController;
    public ResetAdminPasswordSuccessPageFragment m_fragment;

    public ResetAdminPasswordSuccessPageController() {
        m_fragment = new ResetAdminPasswordSuccessPageFragment();
    }

    /**
     * Sends the cancel command every time it is called; no check is made here.
     */
    public final void cancelLockIfNeeded() {
        // cancel lock if possible
        CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);
    }

    public final boolean isInWizardMode() {
        // True only after onWizardPageInit has stored a non-null controller.
        return (null != m_wizardController);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.reset_admin_password_success_header);
        setPageStatus(ItemStatus.NORMAL);
        setBottomBarDarkMode(true);
        // Only a Close button is shown; the first slot is given null.
        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_CLOSE);
    }

    @Override
    public void onFragmentClick(int buttonCode) {
        if (buttonCode == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
            cancelLockIfNeeded();

            // In wizard mode Close does nothing beyond cancelling the lock.
            if (!isInWizardMode()) {
                // Phones, and tablets whose page frame is no TabletPageFragment (the main activity's
                // pages), go back to the main activity. Other tablets go home inside the page frame.
                if (!(getPageFrameFragment() instanceof TabletPageFragment)) {
                    GuiTools.showMainActivity();
                } else {
                    ((TabletPageFragment) getPageFrameFragment()).navigateToHomePage();
                }
            }
        } else if (buttonCode == R.id.back_button) {
            cancelLockIfNeeded();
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
