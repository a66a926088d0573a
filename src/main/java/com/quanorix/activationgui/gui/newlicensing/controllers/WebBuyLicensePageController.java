/*
 * Returns one content fragment, created with the controller, from every getFragment call. The
 * activation it starts receives no parameter, because getActivationParameter yields null.
 */
package com.quanorix.activationgui.gui.newlicensing.controllers;

import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

/**
 * Page controller that starts the activation as soon as it is attached to its fragment
 */
public class WebBuyLicensePageController extends ActivationPageControllerBase {

    public PageContentFragment m_fragment = new PageContentFragment();

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // activate is called only after the base attach has completed.
        activate();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public Object getActivationParameter() {
        return null;
    }
}
