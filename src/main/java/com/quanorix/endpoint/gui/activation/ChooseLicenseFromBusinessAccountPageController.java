/*
 * Controls the wizard page on which the user picks a license pool or a single license from the
 * business account. On attach it hides the bottom bar and registers for fragment clicks. It shows
 * the activate or export button only while the fragment reports a valid choice, then fills the
 * fragment with the pools from the last ACTIVATION_GET_LICENSES event. The button sends the
 * fragment's selected descriptor to the account activation module and moves the wizard forward.
 * Back first closes an open selection and leaves the page only when nothing is selected.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.core.activation.DirectCmdCode;
import com.quanorix.endpoint.core.entities.LicensePool;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

import java.util.List;

@AnalyticsName("ChooseLicenseListPageController")
public class ChooseLicenseFromBusinessAccountPageController extends ActivationPageControllerBase {

    public ChooseLicenseFromBusinessAccountPageFragment m_fragment;

    @Override
    public Object getActivationParameter() {
        // Activation on this page goes through CommandHelper.send in onFragmentClick; this method
        // only logs an error and returns null.
        Logger.error(ChooseLicenseFromBusinessAccountPageController.class, "getActivationParameter() - unsupported operation");
        return null;
    }

    public ChooseLicenseFromBusinessAccountPageController() {
        m_fragment = new ChooseLicenseFromBusinessAccountPageFragment();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.m_fragment;
    }

    @Override
    public void navigateBack() {
        // backToList returns true when a selection existed and has just been cleared, so that back
        // press only returns to the list; with nothing selected the wizard goes back a page.
        if (!m_fragment.backToList())
            this.invokeWizardEvent(WizardEvent.BACK);
    }

    @Override
    public void onAttachToFragment(final PageFragment pageFrame) {
        super.onAttachToFragment(pageFrame);
        this.setHeader(R.string.title_choose_license_detail);
        this.hideBottomBarButtons();
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setValidationStatusListener(new OnValidationStatusListener() {
            @Override
            public void onValidateStatus(boolean pageContentValid) {
                if (pageContentValid) {
                    // The button shown depends on whether the page runs in the export wizard, and
                    // onFragmentClick accepts either button's code.
                    pageFrame.showBottomBarButtons(null, isInExportWizard() ? BUTTON_EXPORT : BUTTON_ACTIVATE);
                    pageFrame.setRightButtonEnabled(true);
                } else {
                    pageFrame.hideBottomBarButtons();
                }
            }
        });
        // Pools are set last, after the validation listener is registered, because setLicensePools
        // ends in showLicenseDetail(null), whose invalid report can then hide the bottom bar.
        m_fragment.setLicensePools(CommandHelper.getLastEventData(EventCode.ACTIVATION_GET_LICENSES));
    }

    @Override
    public void onFragmentClick(int clickAction) {
        if (clickAction == BUTTON_ACTIVATE.getCode() || clickAction == BUTTON_EXPORT.getCode()) {
            // The payload is m_lastSelectedLicense of the fragment: a keyed license, or a pool
            // descriptor built from a company or site row.
            CommandHelper.send(EndpointModuleAddresses.ACCOUNT_ACTIVATION, DirectCmdCode.ACTIVATION_ACCOUNT_ACTIVATE,
                    m_fragment.getSelectedLicense());
            // The next wizard step is requested right after sending, without waiting for the
            // command's result.
            invokeWizardEvent(WizardEvent.NEXT);
        } else if (clickAction == BUTTON_BACK.getCode()) {
            this.navigateBack();
        } else if (clickAction == R.id.rightTitleButton) {
            // The title-bar button only closes the selection; unlike BUTTON_BACK it never leaves
            // the page.
            m_fragment.backToList();
        } else
            super.onFragmentClick(clickAction);
    }
}
