package com.quanorix.activationcore.newlicensing.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Saves license information to file; active in debug mode only.
 */
public class LicenseInfoDebugMonitor extends FileDebugMonitorBase {

    @Override
    public String getDebugMonitorId() {
        return "license_info";
    }

    /**
     * Returning true limits this monitor to debug mode, as the class comment states.
     */
    @Override
    public boolean isActiveInDebugModeOnly() {
        return true;
    }

}
