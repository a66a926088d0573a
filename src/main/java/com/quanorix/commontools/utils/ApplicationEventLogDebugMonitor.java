package com.quanorix.commontools.utils;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Application related events are stored here
 */
public class ApplicationEventLogDebugMonitor extends FileDebugMonitorBase {
    /**
     * Prefix added to SMS commands
     */
    public static String SMS_COMMAND = "SC: ";

    @Override
    public String getDebugMonitorId() {
        // Fixed id of this monitor, returned on every call.
        return "application_log";
    }

}
