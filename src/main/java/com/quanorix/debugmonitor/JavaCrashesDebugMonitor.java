/*
 * Logs go to one size-capped file whose name comes from this monitor's id.
 */
package com.quanorix.debugmonitor;

public class JavaCrashesDebugMonitor extends FileDebugMonitorBase {
    @Override
    public String getDebugMonitorId() {
        // The base class makes this id into the log file name "java_crashes.txt" and the snapshot
        // copy's name.
        return "java_crashes";
    }
}
