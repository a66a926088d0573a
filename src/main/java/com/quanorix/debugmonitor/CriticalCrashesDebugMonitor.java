/*
 * File debug monitor with the id critical_crashes that reports it does not run asynchronously.
 */
package com.quanorix.debugmonitor;

public class CriticalCrashesDebugMonitor extends FileDebugMonitorBase {

    @Override
    public boolean runAsynchronous(){
        return false;
    }

    @Override
    public String getDebugMonitorId() {
        return "critical_crashes";
    }

}
