/*
 * Shows the user consent page of the wizard with Decline and Accept buttons. Accepting records
 * consent through the consent module and then moves to the next page. Declining raises the
 * wizard's SKIP event and records nothing.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.commoncore.core.eula.IUserConsentModule;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.endpoint.R;

public class UserConsentPageController extends WizardSubPageController
{
	public PageContentFragment m_fragment;

	public UserConsentPageController()
	{
		// A plain content fragment is built straight from the layout, with no subclass of its own.
		m_fragment = new PageContentFragment(R.layout.startup_user_consent_page);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);

		setHeader(R.string.user_consent_header);
		m_fragment.setOnFragmentClickListener(this);

		// Decline is passed in the first slot and Accept in the second.
		showBottomBarButtons(CommonActionButtons.DECLINE_BUTTON, CommonActionButtons.ACCEPT_BUTTON);
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public void onFragmentClick(int id)
	{
		// Consent is stored before navigating, so acceptance is recorded before the next page
		// opens. Clicks with any other id are ignored, because the base class is not called.
		if (id == CommonActionButtons.ACCEPT_BUTTON.getCode())
		{
			IUserConsentModule userConsentModule = getModule(IUserConsentModule.class);
			userConsentModule.acceptUserConsent();
			navigateNext();
		}
		else if (id == CommonActionButtons.DECLINE_BUTTON.getCode())
		{
			invokeWizardEvent(WizardEvent.SKIP);
		}
	}
}
