package com.quanorix.debugmonitor;

import com.quanorix.framework.components.ApplicationComponents;

/**
 * @deprecated Use {@link DebugMonitorsServiceModule} from {@link ApplicationComponents} instead
 */
@Deprecated
public class DebugEventsHelper {

    /**
     * Logs debug info into the given monitor.
     */
    public static void logDebugEvent(Class<? extends DebugMonitorBase> debugMonitorClassName, Object... messageText) {
        // Without a DebugMonitorsServiceModule the event is dropped, not cached.
        DebugMonitorsServiceModule debugMonitorsServiceModule = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class);
        if (debugMonitorsServiceModule != null) {
            debugMonitorsServiceModule.logDebugEvent(debugMonitorClassName, messageText);
        }
    }

    /**
     *
     * @param monitorClassName Monitor to close case on.
     */
    public static void closeDebugCase(Class<? extends DebugMonitorCase> monitorClassName) {
        // Does nothing when the module is missing or the monitor is unregistered or inactive.
        DebugMonitorsServiceModule debugMonitorsServiceModule = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class);
        if (debugMonitorsServiceModule != null) {
            debugMonitorsServiceModule.closeCase(monitorClassName);
        }
    }

    /**
     * Logs debug info into monitor and closes an open monitor case for {@code monitorClassName}.
     * @param monitorClassName Monitor to close case on.
     * @param messageText Debug text to monitor.
     */
    public static void closeDebugCase(Class<? extends DebugMonitorCase> monitorClassName, Object... messageText) {
        // The message is logged before the case is closed, not after.
        logDebugEvent(monitorClassName, messageText);
        closeDebugCase(monitorClassName);
    }
}
