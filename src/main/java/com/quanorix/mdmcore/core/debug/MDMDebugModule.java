/*
 * Exposes three debug commands that return MDM server task statistics, unfinished server tasks and
 * unsent requests as text. It delegates to an MDMStatisticsDebugMonitor that onInit looks up, and
 * the handlers read that field on each call.
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

public class MDMDebugModule extends ModuleBase {

	public MDMStatisticsDebugMonitor m_mdmDebugMonitor;

	/**
	 * Each handler returns an empty string while the monitor field is null, for example before
	 * onInit has run or when the lookup returned null.
	 */
	@Handler(declaredIn = CmdCode.class, key = CmdCode.Key.DEBUG_GET_MDM_SERVER_TASKS_STATISTICS)
	public String getMdmServerTasksStatistics() {
		if (m_mdmDebugMonitor != null) {
			return m_mdmDebugMonitor.generateServerTasksLog();
		}
		return "";
	}

	@Handler(declaredIn = CmdCode.class, key = CmdCode.Key.DEBUG_GET_MDM_UNFINISHED_SERVER_TASKS)
	public String getMdmUnfinishedServerTasks() {
		if (m_mdmDebugMonitor != null) {
			return m_mdmDebugMonitor.generateMDMUnfinishedServerTasksLog();
		}
		return "";
	}

	@Handler(declaredIn = CmdCode.class, key = CmdCode.Key.DEBUG_GET_MDM_UNSENT_REQUESTS)
	public String getMdmUnsentServerRequests() {
		if (m_mdmDebugMonitor != null) {
			return m_mdmDebugMonitor.generateMDMunsentRequestsLog();
		}
		return "";
	}

	@Override
	public void onInit() {
		super.onInit();

		// The monitor is fetched after super.onInit() from the lifetime DebugMonitorsServiceModule
		// component.
		m_mdmDebugMonitor = ApplicationComponents
				.getLifeTimeComponent(DebugMonitorsServiceModule.class)
				.get(MDMStatisticsDebugMonitor.class);
	}

}
