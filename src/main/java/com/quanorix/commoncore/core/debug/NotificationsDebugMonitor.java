package com.quanorix.commoncore.core.debug;

/*
    Records notifications shown to user
 */
public class NotificationsDebugMonitor extends NotificationsDebugMonitorBase {

    /**
     * Only the id is defined here; repeat counting comes from the base.
     */
    @Override
    public String getDebugMonitorId() {
        return "notifications";
    }
}
