/*
 * Shows the last page of the ECP activation wizard, with the product name as header, the stored
 * ECP device name and a single finish button that moves the wizard forward. The controller creates
 * its own fragment once in the constructor and returns that same instance from getFragment.
 * onAttachToFragment then wires the fragment's clicks back to onFragmentClick.
 */
package com.quanorix.activationgui.gui.newlicensing.controllers;

import com.quanorix.activationgui.gui.newlicensing.fragments.EcpActivationCompletePageFragment;
import com.quanorix.commoncore.R;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * ECP activation wizard -/ activation complete page.
 *
 */
@AnalyticsName(value = "ActivationFinished")
public class EcpActivationCompletePageController extends WizardSubPageController
{
    public EcpActivationCompletePageFragment m_fragment;

    /**
     * Constructor - create new fragment for showing information.
     */
    public EcpActivationCompletePageController()
    {
        super();
        // Created here rather than on attach, so getFragment always returns this one instance.
        m_fragment = new EcpActivationCompletePageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        // set simple product name
        setHeader(R.string.simple_product_name);
        // Routes the fragment's button presses to onFragmentClick below.
        m_fragment.setOnFragmentClickListener(this);
        showBottomBarButtons(CommonButtonBarButtons.BUTTON_FINISH, null);
        setPageStatus(ItemStatus.NORMAL);

        // set device name
        m_fragment.showPortalStatus(R.string.activation_device_name_label, SettingsHelper.get(SettingKey.ECP_DEVICE_NAME));
    }

    @Override
    public void onFragmentClick(int buttonCode) {

        if (buttonCode == CommonButtonBarButtons.BUTTON_FINISH.getCode()) {
            // Finish advances the wizard, and any other code is passed to the superclass.
            navigateNext();
        } else {
            super.onFragmentClick(buttonCode);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
