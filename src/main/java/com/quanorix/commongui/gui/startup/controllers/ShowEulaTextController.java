/*
 * Shows the license agreement from a bundled asset in a web view page and returns to the previous
 * page when OK is pressed. On attach it sets the header, asks for a language reload, loads the
 * asset URL through the fragment (whose client turns asset URLs into raw resource loads), shows a
 * single OK button and registers itself for the fragment's clicks.
 */
package com.quanorix.commongui.gui.startup.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.startup.fragments.WebViewPageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;

@AnalyticsName(value = "Eula - Detail")
public class ShowEulaTextController extends PageController implements IWizardSubPage {
    public WebViewPageFragment m_fragment = new WebViewPageFragment(R.layout.show_eula_page);
    /**
     * The fragment's client strips the 22-character asset prefix and then ".htm", so this URL is
     * read from the raw resource named eula.
     */
    public String m_initUrl = "file:///android_asset/eula.htm";

    public void initBottomBar() {
        showBottomBarButtons(CommonButtonBarButtons.BUTTON_OK, null);
    }

    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.startup_end_user_license_agreement);

        /**
         * Reload strings, so that we always have EULA in right language.
         */
        CommandHelper.send(CmdCode.LOCALIZATION_RELOAD_LANGUAGE);

        m_fragment.loadUrl(m_initUrl);

        initBottomBar();

        // Registered so that clicks on the layout's own ok_button, which the fragment wires in
        // bindToView, reach onFragmentClick.
        m_fragment.setOnFragmentClickListener(this);
    }

    @Override
    public void onFragmentClick(int id) {
        // The bottom-bar OK and the in-layout ok_button both close the page the same way.
        if (id == CommonButtonBarButtons.BUTTON_OK.getCode() || id == R.id.ok_button) {
            navigateBack();
        } else {
            super.onFragmentClick(id);
        }
    }

    @Override
    public void onWizardPageInit(IWizardController wizardController) {
    }

    @Override
    public WebViewPageFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        return true;
    }
}
