/*
 * Turns qualifying log records into exception reports on the analytics manager, prefixing the tag
 * with Java or Native by a level bit. Records whose cause chain holds a DeadObjectException are
 * dropped.
 */
package telemetry;

import android.os.DeadObjectException;

import loghandler.LogHandler;
import logrecord.LogRecord;
import report.AnalyticsManager;

public class ErrorLogger implements LogHandler {
    public final AnalyticsManager sink;

    public ErrorLogger(AnalyticsManager sink) {
        this.sink = sink;
    }

    /**
     * Follows getCause links until it reaches null, and returns true at the first
     * DeadObjectException it finds.
     */
    private boolean isDeadObject(Throwable throwable) {
        Throwable cause = throwable;
        while (cause != null) {
            if (cause instanceof DeadObjectException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public int getPriority() {
        return 48;
    }

    @Override
    public void handle(LogRecord record) {
        int level = record.getLevel();
        Throwable throwable = record.getThrowable();
        // Passes when any bit of 0x30 is set. Level 0x10 is reported as "Java ", while 0x20 or
        // 0x30 is reported as "Native ". A level of 0x40 alone is ignored.
        if ((level & 0x10) != 0 || (level & 0x30) != 0) {
            if (throwable == null) {
                // A record without a throwable gets a new one here, so reportException still
                // receives a non-null throwable.
                throwable = new Throwable();
            }
            if (!isDeadObject(throwable)) {
                // 0x20 marks a record that came from native code
                final boolean isJni = (level & 0x20) != 0;
                sink.reportException((isJni ? "Native " : "Java ") + record.getTag(), throwable, record.getParams());
            }
        }
    }
}
