/*
 * Converts between Kotlin and Java Instants by carrying the epoch seconds and the
 * nanosecond-of-second across unchanged; for example, 1.5 s after the epoch becomes seconds 1 and
 * nanos 500000000 in either direction.
 */
package app.time2;


import java.time.Instant;

public abstract class InstantConverter {
    public static final Instant toInstant(kotlin.time.Instant notificationTimestamp) {
        return Instant.ofEpochSecond(notificationTimestamp.getEpochSeconds(), notificationTimestamp.getNanosecondsOfSecond());
    }

    public static final kotlin.time.Instant fromInstant(Instant instant) {
        return kotlin.time.Instant.Companion.fromEpochSeconds(instant.getEpochSecond(), instant.getNano());
    }
}
