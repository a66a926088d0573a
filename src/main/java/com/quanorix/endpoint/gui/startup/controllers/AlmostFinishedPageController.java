/*
 * Wizard step that marks the startup wizard's user interaction as completed and then checks the
 * licence. If the current feature set is already active, it sends NEXT at once. If not, it adds
 * "activate manually" and uninstall actions to the overflow menu and waits. The
 * LICENSE_ACTIVATION_FINISHED handler sends NEXT when the result code is 0. Close sends BACK.
 * m_wizard is used without null checks, so onWizardPageInit must run before attach, clicks or
 * activation events.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.endpoint.R;

import com.quanorix.activationcore.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.gui.settings.SettingKey;
import com.quanorix.endpoint.gui.startup.fragments.AlmostFinishedPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.Arrays;

/**
 * Wizard page controller. Checks licence status before going
 * forward to next wizard step
 */
public class AlmostFinishedPageController extends PageController implements
		IWizardSubPage
{
	/**
	 * Sent when the manual activation action is chosen.
	 */
	public static WizardEvent EVENT_ACTIVATE_MANUALLY = new WizardEvent(
			"manually", true);

	public AlmostFinishedPageFragment m_fragment;
	public IWizardController m_wizard;

	public AlmostFinishedPageController()
	{
		m_fragment = new AlmostFinishedPageFragment();
	}


	@Override
	public void onAction(int actionId)
	{
		// This check is separate from the next if, so after the uninstall command the action still
		// reaches super.onAction, because its code is not the manual-activation code.
		if (actionId == CommonActionButtons.UNINSTALL_BUTTON.getCode())
		{
			CommandHelper.send(CmdCode.UNINSTALL_APPLICATION);
		}

		if (actionId == BUTTON_ACTIVATE_MANUALLY.getCode())
		{
			m_wizard.invokeWizardEvent(EVENT_ACTIVATE_MANUALLY);
		} else
		{
			super.onAction(actionId);
		}
	}

	public static final ActionButton BUTTON_ACTIVATE_MANUALLY = ActionButtonFactory
			.createButton(0, R.string.activation_options_caption2);

	/**
	 * Registered through the annotation for the activation-finished event; only result code 0
	 * advances, and any other code leaves the page as it is.
	 */
	@Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
	public void onActivationStarting(ActivationResult result)
	{
		if (result.getResultCodes().getResult() == 0)
			m_wizard.invokeWizardEvent(WizardEvent.NEXT);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment)
	{
		super.onAttachToFragment(fragment);

		setHeader(R.string.startup_wizard_header);
		showBottomBarButtons(CommonButtonBarButtons.BUTTON_CLOSE, null);

		// Set before the licence check, so it is stored even when the page advances at once.
		SettingsHelper.set(SettingKey.STARTUP_WIZARD_USER_INTERACTION_COMPLETED, true);

		if (LicensingHelper.isCurrentFeatureSetActive())
		{
			// Skips the page when the licence is already active, so no overflow actions are added.
			m_wizard.invokeWizardEvent(WizardEvent.NEXT);
		}
		else
		{
			getPageFrameFragment().getActionBar()
					.addOverflowActionButtons(Arrays.asList(new ActionButton[]{BUTTON_ACTIVATE_MANUALLY, CommonActionButtons.UNINSTALL_BUTTON}), true);
		}
	}

	@Override
	public void onFragmentClick(int buttonCode)
	{
		if (buttonCode == CommonButtonBarButtons.BUTTON_CLOSE.getCode())
		{
			// Close leaves the wizard by sending BACK rather than by navigating directly.
			m_wizard.invokeWizardEvent(WizardEvent.BACK);
		} else
		{
			super.onFragmentClick(buttonCode);
		}
	}

	@Override
	public void onWizardPageInit(IWizardController controller)
	{
		m_wizard = controller;
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event)
	{
		// Returns true for every event.
		return true;
	}
}
