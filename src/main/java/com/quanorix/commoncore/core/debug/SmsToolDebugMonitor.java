/*
 * Debug monitor that only supplies the id sms_tool to the file-based base.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class SmsToolDebugMonitor extends FileDebugMonitorBase {

    @Override
    public String getDebugMonitorId() {
        return "sms_tool";
    }
}
