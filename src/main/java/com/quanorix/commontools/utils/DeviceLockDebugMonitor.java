package com.quanorix.commontools.utils;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Device lock related messages are stored here
 */
public class DeviceLockDebugMonitor extends FileDebugMonitorBase {

    @Override
    public String getDebugMonitorId() {
        // Fixed id of this monitor, returned on every call.
        return "device_lock";
    }
}
