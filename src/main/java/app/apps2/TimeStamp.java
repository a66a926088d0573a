/*
 * Captures the current time in milliseconds from a TimeSource once, at construction, and keeps it
 * unchanged.
 */
package app.apps2;

import app.time.TimeSource;

public class TimeStamp {

    public final long timestamp;

    public TimeStamp(TimeSource timeSource) {
        this.timestamp = timeSource.getCurrentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
