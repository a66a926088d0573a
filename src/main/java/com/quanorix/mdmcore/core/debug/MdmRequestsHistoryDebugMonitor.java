/*
 * Registers a file debug monitor "mdm_requests_history" holding at most 2000 records.
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class MdmRequestsHistoryDebugMonitor extends FileDebugMonitorBase {

    /**
     * A constant holding its own name as a label.
     */
    public static String RETRY_FAILED_REQUESTS = "RETRY_FAILED_REQUESTS";

    @Override
    public String getDebugMonitorId() {
        return "mdm_requests_history";
    }

    @Override
    public int getMaxRecordsCount() {
        return 2000;
    }
}
