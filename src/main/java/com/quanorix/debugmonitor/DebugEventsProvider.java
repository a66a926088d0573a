/*
 * Instance wrapper that forwards debug events to the static DebugEventsHelper, so callers can log
 * through a provider object instead of calling the static method directly.
 */
package com.quanorix.debugmonitor;

import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.proguard.KeepForTests;

@KeepForTests
public class DebugEventsProvider implements IProvider {

    @KeepForTests
    public void logDebugEvent(Class<? extends DebugMonitorBase> debugMonitorClassName, Object... messageText) {
        DebugEventsHelper.logDebugEvent(debugMonitorClassName, messageText);
    }
}
