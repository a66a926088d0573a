/*
 * Shows a wizard page with two choices and turns a click on either choice button into a wizard
 * event. The wizard passes itself in through onWizardPageInit, and onFragmentClick relies on that
 * reference being set before any click arrives. Both events are built with WizardEvent.NEXT as
 * their last argument.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.startup.fragments.RemoteLocalSwitchPageFragment;

public class RemoteLocalSwitchPageController extends PageController implements IWizardSubPage
{
	public IWizardController m_wizard;
	public RemoteLocalSwitchPageFragment m_fragment;

	/**
	 * These are static final, so every page instance raises the same event object.
	 */
	public static final WizardEvent CONNECT_TO_REMOTE_EVENT = new WizardEvent("connect to remote", true,
																			  WizardEvent.NEXT);
	public static final WizardEvent SETUP_MANUALLY_EVENT = new WizardEvent("setup manually", true,
																		   WizardEvent.NEXT);

	public RemoteLocalSwitchPageController()
	{
		m_fragment = new RemoteLocalSwitchPageFragment();
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);
		setHeader(R.string.mdm_title);
		// Routes clicks from the fragment's buttons to onFragmentClick below.
		m_fragment.setOnFragmentClickListener(this);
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
		// The two content button ids map to the two events, and any other id goes to the base
		// class; m_wizard must already be set by onWizardPageInit or this throws
		// NullPointerException.
		if (id == R.id.connect_to_upek_button)
		{
			m_wizard.invokeWizardEvent(CONNECT_TO_REMOTE_EVENT);
		}
		else if (id == R.id.start_wizard_button)
		{
			m_wizard.invokeWizardEvent(SETUP_MANUALLY_EVENT);
		}
		else
		{
			super.onFragmentClick(id);
		}
	}
}
