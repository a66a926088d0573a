package com.quanorix.commoncore.core.taskworker;

import com.quanorix.debugmonitor.MemoryDebugMonitorBase;

/**
 * Memory debug monitor registered under the "TaskWorkerDebugMonitor" id.
 */
public class TaskWorkerDebugMonitor extends MemoryDebugMonitorBase {
	@Override
	public String getDebugMonitorId() {
		// A fixed id string that stays the same if the class is renamed.
		return "TaskWorkerDebugMonitor";
	}
}
