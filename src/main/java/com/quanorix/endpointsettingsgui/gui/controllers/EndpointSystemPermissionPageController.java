/*
 * Base for wizard pages that explain a system permission and offer a Continue button. Subclasses
 * supply the permission name shown on the page and the action taken when Continue is pressed. The
 * page fragment is built once and wired to this controller on attach.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.endpointsettingsgui.gui.fragments.EndpointSystemPermissionPageFragment;

/**
 * Base controller for system permission page
 */
public abstract class EndpointSystemPermissionPageController extends WizardSubPageController {

    public EndpointSystemPermissionPageFragment m_fragment;

    public EndpointSystemPermissionPageController() {
        m_fragment = new EndpointSystemPermissionPageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.startup_wizard_header);

        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_CONTINUE);

        // The name comes from the subclass and is set on every attach.
        m_fragment.setPermissionName(getPermissionName());
        m_fragment.setOnFragmentClickListener(this);
    }

    public abstract String getPermissionName();

    public abstract void onContinueClicked();

    @Override
    public void onFragmentClick(int id) {
        // Continue runs the subclass action first, and then the id is still passed to the base
        // class. The base class therefore sees every click, including Continue.
        if (id == CommonButtonBarButtons.BUTTON_CONTINUE.getCode()) {
            onContinueClicked();
        }
        super.onFragmentClick(id);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
