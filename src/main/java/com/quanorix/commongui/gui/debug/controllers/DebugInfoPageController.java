/*
 * Drives the top-level debug page. On attach it sets the header, registers itself as the
 * fragment's click listener and fills the fragment with buttons that open sub-pages or clear and
 * kill the app. Clicks on the fragment's own statistic buttons come back through onFragmentClick,
 * which reads fresh text from a command, a monitor or several helpers and writes it into the
 * fragment. The one fragment instance is created with the controller and returned by getFragment,
 * so every refresh writes into that same fragment.
 */
package com.quanorix.commongui.gui.debug.controllers;

import android.view.View;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.androidapi.WakeUpUtils;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.common.entities.ModulesVersionInfo;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.debug.fragments.DebugInfoPageFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.helpers.SignatureValidationHelper;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.commontools.utils.PerformanceInfoDebugMonitor;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;

@AnalyticsName("DONT_TRACK")
public class DebugInfoPageController extends PageController {

	/**
	 * Built with the controller and never reassigned, so button setup and all refresh methods act
	 * on the fragment that getFragment hands out.
	 */
	public final DebugInfoPageFragment m_fragment =
			new DebugInfoPageFragment();

	/**
	 * Returns the base class, but a subclass can override this and the two getters below to open
	 * its own pages from these buttons without changing initDebugButtons.
	 */
	public Class<? extends DebugScreensPageControllerBase> getDebugScreenController() {
		return DebugScreensPageControllerBase.class;
	}

	public Class<? extends DebugActionsPageControllerBase> getDebugActionsController() {
		return DebugActionsPageControllerBase.class;
	}

	public Class<? extends DebugAccessibilityPageControllerBase> getDebugAccessibilityController() {
		return DebugAccessibilityPageControllerBase.class;
	}

	/**
	 * Buttons are appended in call order, so the order of these calls is the order on screen.
	 * Three targets come from the overridable getters and two are fixed classes.
	 */
	public void initDebugButtons() {
		m_fragment.addDebugButton(R.string.debug_screens,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						navigateToSubPage(getDebugScreenController());
					}
				});

		m_fragment.addDebugButton(R.string.debug_system_screens,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						navigateToSubPage(DebugSystemScreensPageController.class);
					}
				});

		m_fragment.addDebugButton(R.string.debug_actions,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						navigateToSubPage(getDebugActionsController());
					}
				});

		m_fragment.addDebugButton(R.string.debug_change_license,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						navigateToSubPage(DebugLicensePageController.class);
					}
				});

		m_fragment.addDebugButton(R.string.debug_accessibility_prescription,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						navigateToSubPage(getDebugAccessibilityController());
					}
				});

		m_fragment.addDebugButton(R.string.debug_clear_and_kill,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs straight from the click with no confirmation step.
						ApplicationComponents.getAndroidApi(Tools.class).clearAndKillApp();
					}
				});
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		setHeader(R.string.debug);

		// Routes clicks on the fragment's statistic buttons to onFragmentClick below, while
		// buttons added by initDebugButtons carry their own listeners.
		m_fragment.setOnFragmentClickListener(this);
		initDebugButtons();
	}

	@Override
	public void onFragmentClick(int clickedViewId) {
		if (clickedViewId == R.id.open_channels_button) {
			refreshChannelStatistic();
		} else if (clickedViewId == R.id.running_tasks_button) {
			refreshTaskStatistic();
		} else if (clickedViewId == R.id.performance_monitor_button) {
			refreshPerformanceStatistic();
		} else if (clickedViewId == R.id.custom_debug_button) {
			refreshDebugText();
		}

		super.onFragmentClick(clickedViewId);
	}

	public final void refreshChannelStatistic() {
		// Shows the command's result string unchanged.
		m_fragment.setChannelStatistic(CommandHelper.send(CmdCode.DEBUG_GET_GUI_HANDLERS_STATISTIC).getResult());
	}

	/**
	 * Rebuilds the whole text on each click, one labelled line per item, with the module versions
	 * block last. Every value is read fresh each time.
	 */
	public final void refreshDebugText() {
		String debugText;
		debugText = (AvailableFeatureHelper.isSimCardSupported() ? "Sim - Supported" : "No SIM support") + "\n";
		debugText += "getIMSI(): " + AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSafeIMSI() + "\n";
		debugText += "getDeviceId(): " + AndroidApiServiceManager.get(DeviceInfo.class).getDeviceId() + "\n";
		debugText += "WakeLock count:" + AndroidApiServiceManager.get(WakeUpUtils.class).getWakeLockCounter() + "\n";
		debugText += "Is removable sim " + AvailableFeatureHelper.isRemovableSimCard() + "\n";
		debugText += "Is phone capability " + AvailableFeatureHelper.isPhoneAvailable() + "\n";
		debugText += "Is application certificate valid: " + SignatureValidationHelper.isCertificateValid() + "\n";
		debugText += "Used resource folder: " + GuiResources.getString(R.string.debug_resource_folder) + "\n";
		debugText += "Update server type: " + SettingsHelper.get(SettingKey.MODULES_UPDATE_SERVER) + "\n";
		debugText += "Module versions\n" + ModulesVersionInfo.getModulesVersionString() + "\n";

		m_fragment.setDebugText(debugText);
	}

	public final void refreshPerformanceStatistic() {
		String performanceStatistic = PerformanceInfoDebugMonitor.getRunStatisticsText();
		m_fragment.setPerformanceMonitorText(performanceStatistic);
	}

	public final void refreshTaskStatistic() {
		String statistic = CommandHelper.send(CmdCode.DEBUG_GET_TASKWORKER_STATISTIC).getResult();
		m_fragment.setTaskStatistic(statistic);
		// Also writes the same statistic to the verbose log, after the title on its own line.
		Logger.verbose(DebugInfoPageController.class, "Runtime TaskWorker Statistic", "\n", statistic);
	}

	@Override
	public DebugInfoPageFragment getFragment() {
		return m_fragment;
	}
}
