package app.telemetry;

/**
 * Client info holding a time window.
 */
public final class ClientInfo {
    /** Time window of the client. */
    public final TimeWindow timeWindow;

    public ClientInfo(TimeWindow timeWindow) {
        this.timeWindow = timeWindow;
    }

    public TimeWindow getTimeWindow() {
        return timeWindow;
    }

    public static ClientInfoBuilder newBuilder() {
        return new ClientInfoBuilder();
    }

    /** A Builder class for ClientInfo instances. */
    public static final class ClientInfoBuilder {

        /** Time window of the client. */
        public TimeWindow timeWindow = null;

        public ClientInfoBuilder() {}

        public ClientInfoBuilder withTimeWindow(TimeWindow timeWindow) {
            this.timeWindow = timeWindow;
            return this;
        }

        /**
         * A builder with no time window set produces a ClientInfo whose timeWindow is null.
         */
        public ClientInfo build() {
            return new ClientInfo(timeWindow);
        }
    }

    /**
     * Its timeWindow is null.
     */
    public static final ClientInfo DEFAULT = ClientInfo.newBuilder().build();
}
