package time.util;

import duration.Duration2;

public abstract class TimeUnits {

    /**
     * Divides by 1000; a value of 1500 gives 1.5.
     */
    public static final double toSeconds(long duration) {
        return Duration2.toDouble(duration) / 1000.0;
    }
}
