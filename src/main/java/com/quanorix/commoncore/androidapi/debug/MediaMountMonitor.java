/*
 * Debug monitor registered under the id "media_mounts" and active only in debug mode.
 */
package com.quanorix.commoncore.androidapi.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class MediaMountMonitor extends FileDebugMonitorBase {
    @Override
    public String getDebugMonitorId() {
        return "media_mounts";
    }

    @Override
    public boolean isActiveInDebugModeOnly() {
        return true;
    }
}
