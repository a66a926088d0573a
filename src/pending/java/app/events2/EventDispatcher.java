/*
 * Log handler that forwards each record to the debug-monitor module, first possibly to the crash
 * monitor or to the report class the record names, chosen by flag bits, and then always to the
 * logcat monitor.
 */
package app.events2;

import com.quanorix.debugmonitor.JavaCrashesDebugMonitor;
import com.quanorix.commontools.log.ApplicationLogcatDebugMonitor;

import log.LogRecord;

import com.quanorix.debugmonitor.DebugMonitorsServiceModule;

import loghandler.LogHandler;

public class EventDispatcher implements LogHandler {

    public final DebugMonitorsServiceModule bus;
    public int priority = 3096;

    public EventDispatcher(DebugMonitorsServiceModule bus) {
        this.bus = bus;
    }

    @Override
    public void onEvent(LogRecord record) {
        // Bits 0x08 and 0x10 take precedence, so a record that also carries 0x0400 skips its
        // report class.
        if ((record.getFlags() & 0x0018) != 0) {
            bus.logDebugEvent(JavaCrashesDebugMonitor.class, record);
        } else if ((record.getFlags() & 0x0400) != 0) {
            bus.logDebugEvent(record.getReportClass(), record);
        }

        bus.logDebugEvent(ApplicationLogcatDebugMonitor.class, record);
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
