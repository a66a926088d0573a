package app.credentials2;

import gr0.l_2;

public final class RangeConstants {
    public static final RangeConstants instance = new RangeConstants();
    public static final l_2 range;

    public final l_2 getRange() {
        return this.range;
    }

    static {
        range = new l_2(542199808L, 542203903L);
    }
}
