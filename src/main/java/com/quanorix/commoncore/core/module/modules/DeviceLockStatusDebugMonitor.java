package com.quanorix.commoncore.core.module.modules;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * The id comes from the constant below. All other behavior comes from FileDebugMonitorBase.
 */
public class DeviceLockStatusDebugMonitor extends FileDebugMonitorBase
{
    @Override
    public String getDebugMonitorId() {
        return "device_lock_status";
    }

    @Override
    public boolean runAsynchronous() {
        // Events are written to the debug monitor file synchronously.
        return false;
    }
}
