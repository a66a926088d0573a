package app.telemetry;

/**
 * A window of time.
 */
public final class TimeWindow {
    /** The start time of the window, in milliseconds. */
    public final long startMillis;

    /** The end time of the window, in milliseconds. */
    public final long endMillis;

    /**
     * Stores both times as given. Nothing checks that startMillis is at most endMillis or that
     * either is positive.
     */
    public TimeWindow(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public static TimeWindowBuilder newBuilder() {
        return new TimeWindowBuilder();
    }

    /**
     * A Builder class for TimeWindow instances.
     */
    public static final class TimeWindowBuilder {

        /** The start time of the window, in milliseconds. */
        public long startMillis = 0L;

        /** The end time of the window, in milliseconds. */
        public long endMillis = 0L;

        public TimeWindowBuilder() {
        }

        public TimeWindowBuilder withStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        public TimeWindowBuilder withEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        /**
         * Unset fields give 0. For example, withEndMillis(5000) alone yields the window 0 to 5000.
         */
        public TimeWindow build() {
            return new TimeWindow(startMillis,
                endMillis);
        }
    }

    /**
     * Both start and end are 0.
     */
    public static final TimeWindow DEFAULT = TimeWindow.newBuilder().build();
}
