/*
 * Drives the admin account login page of the activation wizard, on which the user enters account
 * credentials to start activation. It owns a BusinessAccountLoginPageFragment and, once attached,
 * sets the header and shows a single login button in the bottom bar. Pressing that button calls
 * activate() from ActivationPageControllerBase, which obtains its input from
 * getActivationParameter: a descriptor built from the fragment's current user name and password. A
 * click on the lost-password text opens a help page in the web browser instead.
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

@AnalyticsName("BusinessAccountActivation")
public class BusinessAccountLoginPageController extends ActivationPageControllerBase {

    /**
     * Code 0 is the value onFragmentClick compares against to recognise a press of this button.
     */
    public final static ActionButton BUTTON_LOGIN = ActionButtonFactory.createButton(0,
            R.string.login_button);

    public BusinessAccountLoginPageFragment m_fragment = new BusinessAccountLoginPageFragment();

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public Object getActivationParameter() {
        // Both fields are read at call time, so the credentials are whatever the user has typed
        // when activation asks for the parameter; the export-wizard flag from the base class
        // travels with them.
        return new ActivationUsingAccountDescriptor(new Credentials(m_fragment.getUserName(), m_fragment.getPassword()), isInExportWizard());
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFrame) {
        super.onAttachToFragment(pageFrame);
        setHeader(R.string.requires_admin_access_title);
        m_fragment.setOnFragmentClickListener(this);
        this.showBottomBarButtons(null, BUTTON_LOGIN);
        // Validates once right after attaching, so the reported state matches the fields' current
        // text (for example restored text) before any edit fires the text watcher.
        m_fragment.validate();
    }

    @Override
    public void onFragmentClick(int clickAction) {
        if (clickAction == BUTTON_LOGIN.getCode()) {
            this.activate();
        } else if (clickAction == R.id.txtLostYourPassword) {
            // The address is passed through WebLinkProvider.replaceUrlParams before the browser is
            // opened, so its placeholder parameter is filled in first.
            GuiTools.openWebBrowser(getProvider(WebLinkProvider.class).replaceUrlParams("http://go.vendor.example/securityadmin_forgot?lng=[[languageId]]"));
        }
        // The base handler runs for every click, including the two cases handled above.
        super.onFragmentClick(clickAction);
    }
}
