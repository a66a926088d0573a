/*
 * Holds two fixed Kotlin durations, zero minutes and one day. The static initializer builds them
 * once and keeps them in packed long form, and Java callers read them through the getters.
 */
package valraren;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class ValraRenDurations {

    public static final long zeroDelay;

    public static final long oneDay;

    static {
        Duration.Companion companion = Duration.Companion;
        zeroDelay = DurationKt.toDuration(0, DurationUnit.MINUTES);
        oneDay = DurationKt.toDuration(1, DurationUnit.DAYS);
    }

    public static final long getOneDay() {
        return oneDay;
    }

    public static final long getZeroDelay() {
        return zeroDelay;
    }
}
