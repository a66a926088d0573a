/*
 * File-based debug monitor whose only behaviour is reporting the "app_resolver" id.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class AppResolverDebugMonitor extends FileDebugMonitorBase {
    @Override
    public String getDebugMonitorId() {
        return "app_resolver";
    }
}
