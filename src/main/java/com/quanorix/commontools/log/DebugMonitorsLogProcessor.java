/*
 * Routes each log record to debug monitors: records with bit 0x10 in their type also go to
 * JavaCrashesDebugMonitor, and every record goes to ApplicationLogcatDebugMonitor when the
 * lifetime DebugMonitorsServiceModule and that monitor are present. The message includes
 * properties and is paired with a printed stack trace, which is empty when the record carries no
 * throwable.
 */
package com.quanorix.commontools.log;

import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.debugmonitor.JavaCrashesDebugMonitor;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.loggerv2.LogData;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A processor for the Debug monitor.
 */
public class DebugMonitorsLogProcessor implements ILoggerProcessor {
    /**
     * Type mask reported by getType; the no-argument constructor sets 16 (0x10), matching the
     * crash bit checked in processLog.
     */
    public int m_zone;

    public DebugMonitorsLogProcessor() {
        m_zone = 16;
    }

    @Override
    public int getType() {
        return m_zone;
    }

    @KeepForTests
    public DebugMonitorsLogProcessor(int zone) {
        m_zone = zone;
    }

    @Override
    public void processLog(final LogData ld) {
        String javaStacktrace = generateStackTrace(ld.getThrowable());
        String logMessage = ld.getMessageWithProperties();

        // E.g. type 0x30 has bit 0x10 set and is sent as a crash; type 0x20 skips this and reaches
        // only the logcat monitor.
        if ((ld.getLogType() & 0x10) != 0) {
            DebugEventsHelper.logDebugEvent(JavaCrashesDebugMonitor.class, logMessage, javaStacktrace);
        }

        final DebugMonitorsServiceModule debugMonitorsServiceModule = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class);
        if (debugMonitorsServiceModule != null) {
            final ApplicationLogcatDebugMonitor applicationLogcatDebugMonitor = debugMonitorsServiceModule.get(ApplicationLogcatDebugMonitor.class);
            if (applicationLogcatDebugMonitor != null) {
                applicationLogcatDebugMonitor.log(logMessage, javaStacktrace);
            }
        }
    }

    public final String generateStackTrace(final Throwable exc) {
        String stack = "";
        if (exc != null) {
            final StringWriter writer = new StringWriter();
            final PrintWriter output = new PrintWriter(writer);
            exc.printStackTrace(output);
            final StringBuffer item = writer.getBuffer();
            stack = item.toString();
        }
        return stack;
    }

}
