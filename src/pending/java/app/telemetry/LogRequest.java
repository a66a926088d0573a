package app.telemetry;

import transport.ProtoEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Log request made of a quota window, event batches, client info and a source.
 */
public final class LogRequest {
    /** Source of the LogRequest. */
    public final String source;

    /** LogRequest's client info. */
    public final ClientInfo clientInfo;

    /** List of batches of log events. */
    public final List<EventBatch> batches;

    /** Quota window of the LogRequest. */
    public final QuotaWindow window;

    public String getSource() {
        return source;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public List<EventBatch> getBatches() {
        return batches;
    }

    public QuotaWindow getWindow() {
        return window;
    }

    /**
     * Stores the given list as is. Only build() wraps it in an unmodifiable view.
     */
    public LogRequest(
        QuotaWindow window,
        List<EventBatch> batches,
        ClientInfo clientInfo,
        String source) {
        this.window = window;
        this.batches = batches;
        this.clientInfo = clientInfo;
        this.source = source;
    }

    public byte[] encode() {
        return ProtoEncoder.encode(this);
    }

    public static LogRequestBuilder newBuilder() {
        return new LogRequestBuilder();
    }

    /** A Builder class for LogRequest instances. */
    public static final class LogRequestBuilder {

        /** Quota window of the LogRequest. */
        public QuotaWindow window = null;

        /** List of batches of log events. */
        public List<EventBatch> batches = new ArrayList<EventBatch>();

        /** LogRequest's client info. */
        public ClientInfo clientInfo = null;

        /** Source of the LogRequest. */
        public String source = "";

        public LogRequestBuilder() {}

        public LogRequestBuilder withSource(String source) {
            this.source = source;
            return this;
        }

        public LogRequestBuilder withClientInfo(ClientInfo clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        /**
         * Appends to the same list that build() wraps. Batches added after build appear in
         * requests already built.
         */
        public LogRequestBuilder addBatch(EventBatch batch) {
            this.batches.add(batch);
            return this;
        }

        public LogRequestBuilder withWindow(QuotaWindow window) {
            this.window = window;
            return this;
        }

        /**
         * unmodifiableList makes a read-only view, not a copy. Callers cannot change batches
         * through the request, but the builder still can.
         */
        public LogRequest build() {
            return new LogRequest(
                window,
                Collections.unmodifiableList(batches),
                clientInfo,
                source);
        }
    }

    /**
     * Has a null window and null client info, an empty batch list and source "".
     */
    public static final LogRequest DEFAULT = LogRequest.newBuilder().build();
}
