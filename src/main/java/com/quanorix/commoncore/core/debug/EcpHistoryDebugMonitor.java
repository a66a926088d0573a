/*
 * File-based debug monitor for ECP request history, with markers for offline scheduling and return
 * online and a 2000-record limit.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class EcpHistoryDebugMonitor extends FileDebugMonitorBase {

    /**
     * Public, non-final marker strings that callers log as history events.
     */
    public static String OFFLINE_SCHEDULED = "OFFLINE_SCHEDULED";
    public static String BACK_ONLINE = "BACK_ONLINE";

    @Override
    public String getDebugMonitorId() {
        return "ecp_requests_history";
    }

    @Override
    public int getMaxRecordsCount() {
        return 2000;
    }
}
