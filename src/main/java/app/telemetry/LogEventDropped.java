/*
 * Records when an event was dropped and why, with the reason carried as a protobuf enum number for
 * the Firebase proto encoder. The builder starts at time 0 and REASON_UNKNOWN, and DEFAULT is
 * built from those values.
 */
package app.telemetry;

import com.google.firebase.encoders.proto.ProtoEnum;

/** Describes a dropped log event. */
public final class LogEventDropped {
    /** Reasons for dropping an event, each with its proto number. */
    public enum DropReason implements ProtoEnum {
        REASON_UNKNOWN(0),

        MESSAGE_TOO_OLD(1),

        CACHE_FULL(2),

        PAYLOAD_TOO_BIG(3),

        MAX_RETRIES_REACHED(4),

        INVALID_PAYLOD(5),

        SERVER_ERROR(6);

        /**
         * Codes run 0 through 6 in declaration order, and getNumber reports this value, so
         * renumbering a constant changes the number the encoder sees.
         */
        public final int code;

        private DropReason(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return code;
        }
    }

    public final long eventTimeMs;
    public final DropReason reason;

    public LogEventDropped(
        long eventTimeMs, DropReason reason) {
        this.eventTimeMs = eventTimeMs;
        this.reason = reason;
    }

    public long getEventTimeMs() {
        return eventTimeMs;
    }

    public DropReason getReason() {
        return reason;
    }

    public static LogEventDroppedBuilder newBuilder() {
        return new LogEventDroppedBuilder();
    }

    /** A Builder class for LogEventDropped instances. */
    public static final class LogEventDroppedBuilder {

        /**
         * Zero until set, so a builder given only a reason yields an event time of 0.
         */
        public long eventTimeMs = 0L;

        /**
         * Reason for the drop.
         */
        public DropReason reason = DropReason.REASON_UNKNOWN;

        public LogEventDroppedBuilder() {
        }

        public LogEventDroppedBuilder withEventTimeMs(long eventTimeMs) {
            this.eventTimeMs = eventTimeMs;
            return this;
        }

        public LogEventDroppedBuilder withReason(DropReason reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Each call returns a new record from the builder's current values, so one builder can
         * produce several.
         */
        public LogEventDropped build() {
            return new LogEventDropped(eventTimeMs,
                reason);
        }
    }

    public static final LogEventDropped DEFAULT = LogEventDropped.newBuilder().build();
}
