/*
 * File-based debug monitor whose only behaviour is reporting the "push_messages" id.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

public class PushMessagesDebugMonitor extends FileDebugMonitorBase {
    @Override
    public String getDebugMonitorId() {
        return "push_messages";
    }
}
