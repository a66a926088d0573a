/*
 * Snapshot monitor that supplies the native crash handler's memory dump paths as the files to
 * collect.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.ems2.nativeapi.crashreporting.NativeCrashHandler;

import java.util.List;

public class CrashMemoryDumpDebugMonitor extends SnapshotDebugMonitor {

    @Override
    public List<String> getApplicationFiles() {
        return NativeCrashHandler.getCrashMemoryDumps();
    }

    @Override
    public String getDebugMonitorId() {
        return null;
    }
}
