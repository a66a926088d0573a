/*
 * Forwards debug event arguments to the inherited logDebugEvent, always tagged with
 * NotificationsDebugMonitor as the target monitor class, so callers pass only the payload.
 */
package com.quanorix.commontools.core.providers;

import com.quanorix.commoncore.core.debug.NotificationsDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.debugmonitor.DebugMonitorBase;

public class NotificationDebugEventsProvider extends DebugEventsProvider {
    public static final Class<? extends DebugMonitorBase> m_clazz = NotificationsDebugMonitor.class;

    public void logDebugEvent(final Object... args) {
        super.logDebugEvent(m_clazz, args);
    }
}
