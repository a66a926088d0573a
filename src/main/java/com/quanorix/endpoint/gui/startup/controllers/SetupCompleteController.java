/*
 * Drives the final page of the startup wizard, which shows only a Finish button and, when it is
 * pressed, announces completion and moves the wizard forward. onAttachToFragment sets up the
 * header, page status and button bar. onFragmentClick then replaces the button with a disabled
 * finishing label, posts the completion event and defers navigateNext to the view's message queue.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.startup.fragments.SetupCompleteFragment;
import com.quanorix.framework.commands.CommandHelper;

@AnalyticsName("SetupComplete")
public class SetupCompleteController extends WizardSubPageController
{
	public SetupCompleteFragment m_fragment;

	public SetupCompleteController()
	{
		m_fragment = new SetupCompleteFragment();
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);
		setHeader(R.string.startup_wizard_header);
		// Disable the up button
		fragment.getActionBar().setUpButtonEnabled(false);
		m_fragment.setOnFragmentClickListener(this);
		this.setPageStatus(ItemStatus.NORMAL);
		// Only the Finish button is passed, in the second slot; null leaves the first slot empty.
		this.showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_FINISH);
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public void onFragmentClick(int id)
	{
		if (id == CommonButtonBarButtons.BUTTON_FINISH.getCode())
		{
			// Finish is swapped for a button with code 0 and the finishing label, and that button
			// is disabled, so a second tap cannot post the completion event again.
			this.getPageFrameFragment().showBottomBarButtons(null, ActionButtonFactory.createButton(0, R.string.startup_wizard_finishing));
			this.getPageFrameFragment().setRightButtonEnabled(false);
			// The completion event is posted before the deferred navigation below is scheduled.
			CommandHelper.postEvent(GuiEventCode.STARTUP_WIZARD_COMPLETED);
			// View.post runs navigateNext on a later pass of the UI message queue, after this
			// click handler has returned and the button bar change above has been applied.
			m_fragment.getView().post(new Runnable()
			{
				@Override
				public void run()
				{
					SetupCompleteController.this.navigateNext();
				}
			});
		}
		else
		{
			super.onFragmentClick(id);
		}
	}
}
