package app.events2;

import crashlogs.JavaCrashReport;
import crashlogs.LogcatReport;

import log.LogRecord;

import app.log.file.LoggerRegistry;

import loghandler.LogHandler;

public class EventDispatcher implements LogHandler {

    public final LoggerRegistry bus;
    public int priority = 3096;

    public EventDispatcher(LoggerRegistry bus) {
        this.bus = bus;
    }

    @Override
    public void onEvent(LogRecord record) {
        // Crash flags 0x0008 or 0x0010 take precedence over 0x0400. Either way, every record is
        // also sent to LogcatReport.
        if ((record.getFlags() & 0x0018) != 0) {
            bus.log(JavaCrashReport.class, record);
        } else if ((record.getFlags() & 0x0400) != 0) {
            bus.log(record.getReportClass(), record);
        }

        bus.log(LogcatReport.class, record);
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
