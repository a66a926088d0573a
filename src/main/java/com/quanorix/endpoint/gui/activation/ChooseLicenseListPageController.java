/*
 * Controls a wizard page on which the user picks one license from a list held by
 * ChooseLicenseListPageFragment. On attach it registers itself for fragment clicks and for list
 * selection changes. It shows the activate or export button only while the fragment reports a
 * valid state, and hands the fragment the licenses from the last ACTIVATION_GET_LICENSES event.
 * List selections reach the fragment's showLicenseDetail only while no license is already
 * selected. The activate or export button sends the selected license to the account activation
 * module and moves the wizard on.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import android.view.View;

import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.core.activation.DirectCmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

import java.util.List;

@AnalyticsName("ChooseLicenseListPageController")
public class ChooseLicenseListPageController extends ActivationPageControllerBase implements IListViewFragment.OnSelectionChangedListener<ECPLicenseDescriptor> {

    public ChooseLicenseListPageFragment m_fragment;

    @Override
    public Object getActivationParameter() {
        // As on the business account page, activation here is a command sent from onFragmentClick,
        // so this method only logs an error and returns null.
        Logger.error(ChooseLicenseListPageController.class, "getActivationParameter() - unsupported operation");
        return null;
    }

    public ChooseLicenseListPageController() {
        m_fragment = new ChooseLicenseListPageFragment();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.m_fragment;
    }

    @Override
    public void navigateBack() {
        // The fragment's backToList result decides whether the back press stays on the page; on
        // false the wizard goes back one step.
        if (!m_fragment.backToList())
            this.invokeWizardEvent(WizardEvent.BACK);
    }

    @Override
    public void onAttachToFragment(final PageFragment pageFrame) {
        super.onAttachToFragment(pageFrame);
        this.setHeader(R.string.title_choose_license_detail);
        this.hideBottomBarButtons();
        m_fragment.setOnFragmentClickListener(this);
        // Registering this controller as the selection listener is what lets list taps reach
        // onSelectionChanged below.
        m_fragment.setOnSelectionChangedListener(this);
        m_fragment.setValidationStatusListener(new OnValidationStatusListener() {
            @Override
            public void onValidateStatus(boolean pageContentValid) {
                if (pageContentValid) {
                    // The export wizard gets BUTTON_EXPORT, otherwise BUTTON_ACTIVATE; both codes
                    // lead to the same command in onFragmentClick.
                    pageFrame.showBottomBarButtons(null, isInExportWizard() ? BUTTON_EXPORT : BUTTON_ACTIVATE);
                    pageFrame.setRightButtonEnabled(true);
                } else {
                    pageFrame.hideBottomBarButtons();
                }
            }
        });
        // Licenses are loaded after both listeners are registered, so selection and validity
        // changes caused by filling the list can reach this controller.
        m_fragment.setLicenses(CommandHelper.getLastEventData(EventCode.ACTIVATION_GET_LICENSES));
    }

    @Override
    public void onFragmentClick(int clickAction) {
        if (clickAction == BUTTON_ACTIVATE.getCode() || clickAction == BUTTON_EXPORT.getCode()) {
            CommandHelper.send(EndpointModuleAddresses.ACCOUNT_ACTIVATION, DirectCmdCode.ACTIVATION_ACCOUNT_ACTIVATE,
                    m_fragment.getSelectedLicense());
            // Moves to the next step right after sending, without waiting for the command's
            // result.
            invokeWizardEvent(WizardEvent.NEXT);
        } else if (clickAction == BUTTON_BACK.getCode()) {
            this.navigateBack();
        } else if (clickAction == R.id.rightTitleButton) {
            // The title-bar button only returns to the list and, unlike BUTTON_BACK, never leaves
            // the page.
            m_fragment.backToList();
        } else
            super.onFragmentClick(clickAction);
    }

    @Override
    public void onSelectionChanged(ECPLicenseDescriptor selection, View view) {
        // show detail only if there is no license selected
        if (m_fragment.getSelectedLicense() == null)
            m_fragment.showLicenseDetail(selection);
    }
}
