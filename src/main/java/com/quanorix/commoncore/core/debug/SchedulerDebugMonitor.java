/*
 * Debug monitor that only supplies the id scheduler to the file-based base.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class SchedulerDebugMonitor extends FileDebugMonitorBase {

    @Override
    public String getDebugMonitorId() {
        return "scheduler";
    }
}
