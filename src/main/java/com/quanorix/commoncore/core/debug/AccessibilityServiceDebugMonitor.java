/*
 * File-based debug monitor for accessibility service events, registered under the
 * "accessibility_service" id, with short event codes.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class AccessibilityServiceDebugMonitor extends FileDebugMonitorBase {

    /**
     * Two-letter codes that callers pass as event text; the fields are public and not final, so
     * any code can reassign them.
     */
    public static String CONNECTED = "CO";
    public static String DESTROYED = "DE";
    public static String INTERRUPTED = "IN";

    @Override
    public String getDebugMonitorId() {
        return "accessibility_service";
    }
}
