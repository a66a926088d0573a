package app.control;

import app.guard.TimeRange;

import log.ActivityLogEntry;

import binary.io.Persistable;

import binary.io.Writer2;

import binary.io.Reader2;

import com.quanorix.framework.components.ApplicationComponents;

import app.time.TimeSource;

/**
 * Application control record.
 */
public class AppControlRecord implements TimeRange, ActivityLogEntry, Persistable {
    /**
     * Persisted record. userId holds the end time returned by getEndTime, and status is not
     * written.
     */
    public String name;
    public long startTime;
    public long userId;
    public int status;

    /**
     * Needed so the record can be created empty and then filled by readFrom.
     */
    public AppControlRecord() { }

    /**
     * Creates {@link AppControlRecord}.
     *
     * @param name      record name
     * @param startTime start time
     */
    public AppControlRecord(String name, long startTime) {
        // -1 leaves the end time to be taken from the time source on first use.
        this(name, startTime, -1L);
    }

    /**
     * Creates {@link AppControlRecord}.
     *
     * @param name      record name
     * @param startTime start time
     * @param userId    end time, negative to take it from the time source on first use
     */
    public AppControlRecord(String name, long startTime, long userId) {
        this.name = name;
        this.startTime = startTime;
        this.userId = userId;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        // The first call stores the server time in the field, so later calls and writeTo return
        // the same value. If writeTo runs before any getEndTime call, it writes -1.
        if (userId < 0L) {
            userId = ApplicationComponents.getAndroidApi(TimeSource.class).getCurrentTimeMillis();
        }

        return userId;
    }

    /**
     * @return record name
     */
    public String getName() {
        return name;
    }

    /**
     * Set status.
     *
     * @param status record status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeTo(Writer2 handler) {
        // Field indices 0 to 2 must match readFrom, and changing them breaks records that were
        // already written.
        handler.writeString(0, name);
        handler.writeLong(1, startTime);
        handler.writeLong(2, userId);
    }

    @Override
    public void readFrom(Reader2 handler) {
        name = handler.readString(0);
        startTime = handler.readLong(1);
        userId = handler.readLong(2);
    }
}
