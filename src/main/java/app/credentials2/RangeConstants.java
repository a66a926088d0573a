/*
 * Shares one fixed long range, set once when the class loads.
 */
package app.credentials2;

import kotlin.ranges.LongRange;

public final class RangeConstants {
    public static final RangeConstants instance = new RangeConstants();
    public static final LongRange range;

    public final LongRange getRange() {
        return this.range;
    }

    static {
        // Both ends are inclusive, so the range holds 542203903 - 542199808 + 1 = 4096 values.
        range = new LongRange(542199808L, 542203903L);
    }
}
