/*
 * Runs the welcome page of the startup wizard. It disables the up button, puts a single
 * admin-setup button in the bottom bar, and handles clicks from that button and from the store
 * link in the content. The wizard reference arrives through onWizardPageInit and is used when the
 * admin-setup button raises the NEXT event. The store link opens the app listing on Google Play,
 * and any other click goes to the base class.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.startup.fragments.WelcomePageFragment;

public class WelcomePageController extends PageController implements IWizardSubPage
{
	/**
	 * Code 0 is the value that onFragmentClick compares against, so any other button created with
	 * code 0 would be handled as this one.
	 */
	public static final ActionButton BUTTON_ADMIN_SETUP = ActionButtonFactory.createButton(0, R.string.startup_welcome_admin_setup);

	public IWizardController m_wizard;
	public WelcomePageFragment m_fragment;

	public WelcomePageController()
	{
		m_fragment = new WelcomePageFragment();
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);
		getPageFrameFragment().getActionBar().setUpButtonEnabled(false);
		setHeader(R.string.startup_wizard_header);
		m_fragment.setOnFragmentClickListener(this);

		// The admin-setup button takes the first slot, and the second slot is left empty.
		showBottomBarButtons(BUTTON_ADMIN_SETUP, null);
	}

	@Override
	public void onWizardPageInit(IWizardController wizard)
	{
		m_wizard = wizard;
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event)
	{
		// Returns true for every wizard event without inspecting it.
		return true;
	}

	@Override
	public void onFragmentClick(int id)
	{
		// m_wizard must already be set by onWizardPageInit when this branch runs.
		if (id == BUTTON_ADMIN_SETUP.getCode())
		{
			m_wizard.invokeWizardEvent(WizardEvent.NEXT);
		}
		else if (id == R.id.android_market_link)
		{
			GuiTools.navigateToGooglePlay("com.quanorix.ems2.gp");
		}
		else
		{
			super.onFragmentClick(id);
		}
	}
}
