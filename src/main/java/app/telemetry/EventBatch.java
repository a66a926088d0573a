/*
 * Groups log events under a source name. The builder defaults to an empty source and an empty
 * list, and it wraps the events in a read-only view when building.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A batch of log events. */
public final class EventBatch {

    /** Source of the batch. */
    public final String logSource;

    /** List of events. */
    public final List events;

    /**
     * Stores the list as given; only build() wraps it, so a batch made here directly stays as
     * mutable as the caller's list.
     */
    public EventBatch(String logSource, List events) {
        this.logSource = logSource;
        this.events = events;
    }

    public List getEvents() {
        return events;
    }

    public String getLogSource() {
        return logSource;
    }

    public static EventBatchBuilder newBuilder() {
        return new EventBatchBuilder();
    }


    /**
     * A Builder class for EventBatch instances.
     */
    public static final class EventBatchBuilder {

        /** Source of the batch. */
        public String logSource = "";

        /** List of events. */
        public List events = new ArrayList<>();

        public EventBatchBuilder() {
        }

        public EventBatchBuilder withLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }

        public EventBatchBuilder withEvents(List events) {
            this.events = events;
            return this;
        }

        /**
         * The wrapper is a view, not a copy, so changes to the list passed to withEvents still
         * show in the batch. A null list makes unmodifiableList throw.
         */
        public EventBatch build() {
            return new EventBatch(
                logSource,
                Collections.unmodifiableList(events));
        }
    }

    public static final EventBatch DEFAULT = EventBatch.newBuilder().build();
}
