/*
 * Hosts the startup wizard as a whole. It holds a launch mode, builds the wizard page tree from
 * that mode, and on a NEXT or SKIP finish fires the event that opens the main activity unless the
 * device is a tablet. getOpenParams writes the launch mode under PARAM_1. onRestoreState reads it
 * back before the base class restores, and onSaveState writes it after the base class saves.
 * getTreeBuilder uses whatever value the field holds at the time it is called.
 */
package com.quanorix.endpoint.gui.startup.controllers;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardPageController;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

@AnalyticsName("DONT_TRACK")
public class StartupWizardController extends WizardPageController
{

	/**
	 * getOpenParams, onSaveState and onRestoreState all use this key, so all three read and write
	 * the launch mode in the same slot.
	 */
	public static ControllerStateKey STATE_KEY_MODE = ControllerStateKey.PARAM_1;

	public StartupWizardBuilder.LaunchMode m_launchMode;

	/**
	 * The returned writer holds only the launch mode, stored in the same slot that onRestoreState
	 * reads.
	 */
	public static StateWriter<ControllerStateKey> getOpenParams(StartupWizardBuilder.LaunchMode launchMode)
	{
		StateWriter<ControllerStateKey> ret = new StateWriter<ControllerStateKey>();
		ret.writeEnum(STATE_KEY_MODE, launchMode);
		return ret;
	}

	@Override
	public IWizardTreeBuilder getTreeBuilder()
	{
		// Each call creates a new builder from the current launch mode, which is null if nothing
		// has set it.
		return new StartupWizardBuilder(m_launchMode);
	}

	@Override
	public void onAttachToFragment(final PageFragment fragment)
	{
		// This is set before the base attach, so it is already in place when the base class runs.
		setOwnsActionHeader(false);
		super.onAttachToFragment(fragment);
		setHeader(R.string.startup_wizard_header);
	}

	@Override
	public void onFinishWizard(IWizardEvent event)
	{
		// Only NEXT and SKIP finishes can open the main activity, and on tablet builds they do
		// not; every event still reaches the base class below.
		if (event == WizardEvent.NEXT || event == WizardEvent.SKIP)
		{
			DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
			if (!deviceInfo.isTabletVersion())
			{
				CommandHelper.fireEvent(GuiEventCode.SHOW_MAIN_ACTIVITY);
			}
		}
		super.onFinishWizard(event);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> reader)
	{
		// The mode is set before the base restore runs, so a getTreeBuilder call made from inside
		// it sees the restored mode.
		m_launchMode = reader.readEnum(STATE_KEY_MODE, StartupWizardBuilder.LaunchMode.class);
		super.onRestoreState(reader);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> writer)
	{
		super.onSaveState(writer);
		writer.writeEnum(STATE_KEY_MODE, m_launchMode);
	}
}
