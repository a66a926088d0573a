/*
 * File debug monitor that skips an event when its first argument equals the first argument of the
 * last logged event, so an identical repeated message is written once.
 */
package com.quanorix.commontools.utils;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class ConnectivityInfoDebugMonitor extends FileDebugMonitorBase {

    public String m_lastDebugMessage = "";

    @Override
    public void logEvent(Object... args) {
        // check if debug message is same as previous one
        if (!m_lastDebugMessage.equals(args[0])) {
            super.logEvent(args);
            m_lastDebugMessage = args[0].toString();
        }
    }

    @Override
    public String getDebugMonitorId() {
        return "connectivity_info";
    }
}
