/*
 * Runs the page where a security administration account signs in to activate, and requires the
 * ADMIN access right. On attach it sets the header, makes itself the fragment's click listener,
 * shows a single login button and validates the fragment. Pressing login calls activate, and
 * getActivationParameter wraps the entered username and password together with whether the page
 * runs inside the export wizard. The forgot password text opens a browser page whose language
 * parameter is filled in through WebLinkProvider.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.commoncore.core.providers.WebLinkProvider;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.core.activation.ActivationUsingAccountDescriptor;
import com.quanorix.utilities.AccessRight;

/**
 * Controller for Security administration account activation.
 *
 */
@AnalyticsName(value = "SecurityAdminActivation")
public class SecurityAdminLoginPageController extends ActivationPageControllerBase {

    /**
     * Code 0 identifies the login button in onFragmentClick.
     */
    public static final ActionButton BUTTON_LOGIN = ActionButtonFactory.createButton(0,
            R.string.button_login);

    public SecurityAdminLoginPageFragment m_fragment = new SecurityAdminLoginPageFragment();

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public Object getActivationParameter() {
        // Fields are read when this is called, so the credentials are the ones typed at that
        // moment.
        return new ActivationUsingAccountDescriptor(new Credentials(m_fragment.getUserName(), m_fragment.getPassword()),
                isInExportWizard());
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        setHeader(R.string.security_admin_title);
        m_fragment.setOnFragmentClickListener(this);
        showBottomBarButtons(null, BUTTON_LOGIN);
        // Validation runs after the button is shown, so the login button starts in the state that
        // matches the current fields.
        m_fragment.validate();
    }

    @Override
    public void onFragmentClick(int index) {
        if (index == BUTTON_LOGIN.getCode()) {
            activate();
        } else if (index == R.id.textView_forgot_pwd) {
            // replaceUrlParams fills the language placeholder before the browser opens.
            GuiTools.openWebBrowser(getProvider(WebLinkProvider.class).replaceUrlParams(
                    "http://go.vendor.example/securityadmin_forgot?lng=[[languageId]]"));
        }
        // The base handler still receives every code, login and forgot password included, after
        // the local handling.
        super.onFragmentClick(index);
    }
}
