package com.quanorix.commontools.utils;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Events related with application that have to report their memory overuse are stored here
 */
public class MemoryMonitorDebugMonitor extends FileDebugMonitorBase {

    /**
     * Returns true, because Memory monitor logs only when application is in debug mode
     * @return true - Debug Monitor is not active if not in debug mode
     */
    @Override
    public boolean isActiveInDebugModeOnly() {
        // With true, the service registers this monitor as inactive and enables it only while
        // monitoring mode is on.
        return true;
    }

    @Override
    public String getDebugMonitorId() {
        return "memory_monitor";
    }
}
