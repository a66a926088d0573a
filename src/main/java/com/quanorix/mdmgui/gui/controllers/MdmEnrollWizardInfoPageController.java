/*
 * Shows an informational page in the enrollment wizard, with a Back button in the bottom bar and a
 * "connect manually" entry in the action bar's overflow menu. Both act through the wizard stored
 * by onWizardPageInit: Back fires the BACK event and the overflow entry fires NEXT. The inner
 * fragment inflates the page layout and fills in its text each time it is bound to a view.
 */
package com.quanorix.mdmgui.gui.controllers;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.mdmgui.R;

import java.util.Arrays;

@AnalyticsName("MdmEnrollWizardPageController")
public class MdmEnrollWizardInfoPageController extends PageController implements IWizardSubPage {
    public static final ActionButton BUTTON_BACK = ActionButtonFactory.createButton(0, R.string.mdm_button_back);
    /**
     * Handled in onAction rather than onFragmentClick because it sits in the action bar overflow,
     * not in the bottom bar.
     */
    public static final ActionButton BUTTON_CONNECT_MANUALLY = ActionButtonFactory.createButton(0, R.string.mdm_button_connect_manually);
    public MdmEnrollWizardInfoPageFragment m_fragment = new MdmEnrollWizardInfoPageFragment();
    public IWizardController m_wizard = null;

    @Override
    public void onAttachToFragment(PageFragment scr) {
        super.onAttachToFragment(scr);

        setHelpPage(HelpMdmCore.REMOTE_ADMINISTRATOR);

        getPageFrameFragment().getActionBar()
                .addOverflowActionButtons(Arrays.asList(BUTTON_CONNECT_MANUALLY), true);

        showBottomBarButtons(null, BUTTON_BACK);
    }

    @Override
    public void onFragmentClick(int actionCode) {
        if (actionCode == BUTTON_BACK.getCode()) {
            // Requires onWizardPageInit to have stored the wizard first; the NEXT event in
            // onAction has the same requirement.
            m_wizard.invokeWizardEvent(WizardEvent.BACK);
        } else {
            super.onFragmentClick(actionCode);
        }
    }

    @Override
    public void onAction(int actionCode) {
        if (actionCode == BUTTON_CONNECT_MANUALLY.getCode()) {
            m_wizard.invokeWizardEvent(WizardEvent.NEXT);
        } else {
            super.onAction(actionCode);
        }
    }

    @Override
    public void onWizardPageInit(IWizardController wizard) {
        m_wizard = wizard;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Accepts every wizard event without inspecting it.
        return true;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to its enclosing
     * controller.
     */
    public class MdmEnrollWizardInfoPageFragment extends PageContentFragment {
        public MdmEnrollWizardInfoPageFragment() {
            super(R.layout.mdm_enroll_wizard_info_page);
        }

        @Override
        public void bindToView(View view) {
            super.bindToView(view);
            TextView warning = (TextView) view.findViewById(R.id.m_enroll_info_text);
            // The text is set from resources on every bind, and only after that is the view passed
            // to RTLHelper.revertView.
            warning.setText(GuiResources.getText(R.string.mdm_enroll_info_text));
            RTLHelper.revertView(view);
        }
    }
}
