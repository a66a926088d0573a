/*
 * Runs a debug page for the MDM module. Every button on MDMDebugInfoPageFragment ends up in
 * onFragmentClick. Some buttons run debug commands and push the returned text into the fragment.
 * Others build a ServerTask and fire it as an MDM_SERVER_TASK event, so the task handling runs
 * without a server sending anything. The controller creates its own fragment in the constructor
 * and returns it from getFragment. onAttachToFragment registers the controller as the click
 * listener and loads the action statistics once. The remaining buttons request a server-actions
 * check, clear the statistics monitor, or append two required-application rules to settings.
 */
package com.quanorix.mdmgui.gui.debug;

import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.debug.CmdCode;
import com.quanorix.mdmcore.core.debug.MDMStatisticsDebugMonitor;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmgui.R;

@AnalyticsName("DONT_TRACK")
public class MDMDebugInfoPageController extends PageController {

	/**
	 * Created once per controller and returned by getFragment, so every text update below lands in
	 * the same fragment instance.
	 */
	public final MDMDebugInfoPageFragment m_fragment;

	public MDMDebugInfoPageController() {
		super();

		m_fragment = new MDMDebugInfoPageFragment();
	}

	/**
	 * Generate {@link ServerTask}
	 */
	public final ServerTask generateServerTask(final String taskName, final MdmMessageObjectDict taskBody) {
		// The id is the current time in milliseconds as a decimal string, so 1234 ms gives "1234".
		// Two tasks generated within the same millisecond get the same id.
		String id = String.valueOf(System.currentTimeMillis());
		return new ServerTask(taskName, id, taskBody);
	}

	@Override
	public void onAttachToFragment(final PageFragment fragment) {
		super.onAttachToFragment(fragment);
		setHeader(R.string.mdm_debug_title);

		// Without this registration, button clicks would never reach onFragmentClick on this
		// controller.
		m_fragment.setOnFragmentClickListener(this);
		refreshMDMActionsStatistics();
	}

	@Override
	public void onFragmentClick(final int viewId) {
		if (viewId == R.id.m_refreshMDMActionsButton) {
			refreshMDMActionsStatistics();
		} else if (viewId == R.id.m_getUnsentRequestsButton) {
			refreshMDMunsentRequests();
		} else if (viewId == R.id.m_getUnfinishedTasksButton) {
			// Class.cast passes a null result through unchanged but throws ClassCastException if
			// the command returns anything other than a String.
			String result = String.class.cast(CommandHelper.send(CmdCode.DEBUG_GET_MDM_UNFINISHED_SERVER_TASKS).getResult());
			m_fragment.setMDMUnfinishedTasksText(result);
		} else if (viewId == R.id.m_activateButton) {
			MdmMessageObjectDict taskBody = new MdmMessageObjectDict();
			// The token bytes come from String.getBytes(), which encodes with the platform default
			// charset.
			taskBody.addBase64Data("DeploymentToken", "DEPLOYMENT_TOKEN_PLACEHOLDER".getBytes());
			ServerTask activateTask = generateServerTask("Activate", taskBody);
			CommandHelper.fireEvent(EventCode.MDM_SERVER_TASK, activateTask);
		} else if (viewId == R.id.m_scanButton) {
			MdmMessageObjectDict taskBody = new MdmMessageObjectDict();
			taskBody.addIntegerProperty("ScanProfile", 1);
			taskBody.addBooleanProperty("CleaningEnabled", false);
			ServerTask onDemandScanTask = generateServerTask("OnDemandScan", taskBody);
			CommandHelper.fireEvent(EventCode.MDM_SERVER_TASK, onDemandScanTask);
		} else if (viewId == R.id.m_messageButton) {
			MdmMessageObjectDict taskBody = new MdmMessageObjectDict();
			taskBody.addStringProperty("Title", "Message from Jordan");
			taskBody.addStringProperty("Text", "Lunch Time!!");
			ServerTask messageTask = generateServerTask("Message", taskBody);
			CommandHelper.fireEvent(EventCode.MDM_SERVER_TASK, messageTask);
		} else if (viewId == R.id.m_sirenButton) {
			MdmMessageObjectDict taskBody = new MdmMessageObjectDict();
			// The siren task carries an empty body; its name alone selects the action.
			ServerTask sirenTask = generateServerTask("Siren", taskBody);
			CommandHelper.fireEvent(EventCode.MDM_SERVER_TASK, sirenTask);
		} else if (viewId == R.id.m_resetConnectionInfo) {
			// This branch only sends the check-server-actions command and changes no state held by
			// this page.
			CommandHelper.send(MdmCmdCode.MDM_CHECK_SERVER_ACTIONS);
		} else if (viewId == R.id.m_clearStatistics) {
			// The monitor is looked up through the lifetime-scoped debug monitors module. The
			// statistics text on screen is not refreshed here, so it keeps the old numbers until
			// the refresh button is pressed.
			ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class).get(MDMStatisticsDebugMonitor.class)
					.resetStatistics();
		} else if (viewId == R.id.m_addTestRulesButton) {
			RequiredApplicationRule rule1 = new RequiredApplicationRule("com.socialnmobile.dictapps.notepad.color.note",
					"ColorNote Notepad Notes",
					"https://play.google.com/store/apps/details?id=com.socialnmobile.dictapps.notepad.color.note");
			RequiredApplicationRule rule2 = new RequiredApplicationRule("com.gau.go.launcherex.gowidget.timer",
					"Timer",
					"https://play.google.com/store/apps/details?id=com.gau.go.launcherex.gowidget.timer");

			// Each click appends both rules again. Whether duplicates are kept is decided by
			// SettingsHelper.addList, not here.
			SettingsHelper.addList(SettingKey.APP_CONTROL_REQUIRED_RULES, rule1);
			SettingsHelper.addList(SettingKey.APP_CONTROL_REQUIRED_RULES, rule2);
		}

		// The base handler runs after the matching branch for every view id, including ids that no
		// branch above matches.
		super.onFragmentClick(viewId);
	}

	public final void refreshMDMActionsStatistics() {
		// The leading "\n" argument makes multi-line statistics start on their own line in the
		// verbose log.
		String result = String.class.cast(CommandHelper.send(CmdCode.DEBUG_GET_MDM_SERVER_TASKS_STATISTICS).getResult());
		m_fragment.setMDMActionMonitorText(result);
		Logger.verbose(MDMDebugInfoPageController.class, "Mdm Actions statistic", "\n", result);
	}

	public final void refreshMDMunsentRequests() {
		// Same query-cast-display-log sequence as the statistics refresh, using the
		// unsent-requests command and view.
		String result = String.class.cast(CommandHelper.send(CmdCode.DEBUG_GET_MDM_UNSENT_REQUESTS).getResult());
		m_fragment.setMDMUnsentRequestsText(result);
		Logger.verbose(MDMDebugInfoPageController.class, "Mdm unsent requests", "\n", result);
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
