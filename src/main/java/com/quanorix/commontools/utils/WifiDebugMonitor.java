package com.quanorix.commontools.utils;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Events related with following WiFi networks are stored here.
 */
public class WifiDebugMonitor extends FileDebugMonitorBase {

    @Override
    public String getDebugMonitorId() {
        return "wifi_log";
    }

    /**
     * Returns true, because WiFi monitor logs only when application is in debug mode
     * @return true - Debug Monitor is not active if not in debug mode
     */
    @Override
    public boolean isActiveInDebugModeOnly() {
        // With true, the service registers this monitor as inactive, enables it in monitoring mode
        // and disables it again when the mode turns off.
        return true;
    }

}
