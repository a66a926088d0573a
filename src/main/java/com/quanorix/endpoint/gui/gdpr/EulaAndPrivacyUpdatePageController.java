/*
 * Wizard sub-page that tells the user the licence agreement and privacy policy have changed and
 * asks for acceptance. Accepting records the latest EULA as accepted through the EULA module and
 * advances the wizard. The EULA link raises SHOW_EULA_EVENT, which the wizard builder maps to the
 * EULA text step. The privacy link sends a command to open the privacy policy help page.
 */
package com.quanorix.endpoint.gui.gdpr;

import com.quanorix.endpoint.R;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.common.HelpEndpoint;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Page that shows information about Eula and Privacy Policy update.
 */
@AnalyticsName("Update Eula and privacy")
public class EulaAndPrivacyUpdatePageController extends WizardSubPageController {
	/**
	 * Static so that the builder and this page share one event instance for the transition to the
	 * EULA text step. The static block marks it to save the step state.
	 */
	public static final WizardEvent SHOW_EULA_EVENT;

	static {
		SHOW_EULA_EVENT = new WizardEvent("show eula clicked", true);
		SHOW_EULA_EVENT.setSaveStepState(true);
	}

	public EulaAndPrivacyUpdatePageFragment m_fragment = new EulaAndPrivacyUpdatePageFragment();

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		setHeader(R.string.gdpr_update_page_header);

		// Click events from the fragment are routed to onFragmentClick below.
		m_fragment.setOnFragmentClickListener(this);
		showBottomBarButtons(null, CommonActionButtons.ACCEPT_BUTTON);

		setEulaAndPrivacy();
	}

	@Override
	public void onFragmentClick(int buttonCode) {
		if (buttonCode == CommonActionButtons.ACCEPT_BUTTON.getCode()) {
			getModule(IEulaManageModule.class).acceptLatestEula();
			navigateNext();
		} else {
			// Buttons other than Accept fall back to the base wizard page handling.
			super.onFragmentClick(buttonCode);
		}
	}

	public final void setEulaAndPrivacy() {
		// link "0" is the EULA, link "1" the privacy policy
		m_fragment.setOnLinkClickedListener(
			aLink -> {
				// Link ids other than "0" and "1" are ignored.
				if ("0".equals(aLink)) {
					invokeWizardEvent(SHOW_EULA_EVENT);
				} else if ("1".equals(aLink)) {
					CommandHelper.send(CmdCode.OPEN_HELP_PAGE, HelpEndpoint.PRIVACY_POLICY);
				}
			});
	}

	@Override
	public EulaAndPrivacyUpdatePageFragment getFragment() {
		return m_fragment;
	}
}
