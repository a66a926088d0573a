/*
 * Mutable record of a width, a height, an EventCategory and two long timestamps, with getters and
 * setters; createdAt can be read but is only written through the public field.
 */
package app.slot;

import app.statistics.EventCategory;

public class Job {
    public int width;
    public int height;
    public EventCategory listener;
    /**
     * Set by callers through setUpdatedAt; nothing here fills it automatically.
     */
    public long updatedAt;
    public long createdAt;

    public Job() {
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getWidth() {
        return width;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public EventCategory getListener() {
        return listener;
    }

    public int getHeight() {
        return height;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setListener(EventCategory listener) {
        this.listener = listener;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
