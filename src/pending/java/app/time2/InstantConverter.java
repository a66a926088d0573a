package app.time2;

import bu0.k_2;

import java.time.Instant;

public abstract class InstantConverter {
    public static final Instant toInstant(k_2 notificationTimestamp) {
        // Instant.ofEpochSecond normalises the nano part, so values outside 0..999,999,999 carry
        // into the seconds.
        Instant instantOfEpochSecond = Instant.ofEpochSecond(notificationTimestamp.m(), notificationTimestamp.n());
        return instantOfEpochSecond;
    }

    public static final k_2 fromInstant(Instant instant) {
        return k_2.Z.b(instant.getEpochSecond(), instant.getNano());
    }
}
