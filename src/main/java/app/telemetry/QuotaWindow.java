package app.telemetry;

/**
 * Quota window made of a limit and a duration.
 */
public final class QuotaWindow {
    /** The limit of the window. */
    public final long limit;

    /** The duration of the window (in milliseconds). */
    public final long durationMillis;

    /**
     * Takes limit first and then duration. The builder's with* methods may be called in either
     * order.
     */
    public QuotaWindow(long limit, long durationMillis) {
        this.limit = limit;
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getLimit() {
        return limit;
    }

    public static QuotaWindowBuilder newBuilder() {
        return new QuotaWindowBuilder();
    }

    /** A Builder class for QuotaWindow instances. */
    public static final class QuotaWindowBuilder {

        /** The limit of the window. */
        public long limit = 0L;

        /** The duration of the window (in milliseconds). */
        public long durationMillis = 0L;

        public QuotaWindowBuilder() {
        }

        public QuotaWindowBuilder withDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public QuotaWindowBuilder withLimit(long limit) {
            this.limit = limit;
            return this;
        }

        public QuotaWindow build() {
            // Unset fields give 0. For example, withLimit(100) alone yields limit 100 with
            // durationMillis 0.
            return new QuotaWindow(limit,
                durationMillis);
        }
    }

    /**
     * Has limit 0 and durationMillis 0.
     */
    public static final QuotaWindow DEFAULT = QuotaWindow.newBuilder().build();
}
