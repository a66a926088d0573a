/*
 * Holds three int level constants built through of, which returns its argument unchanged, so LOW,
 * MEDIUM and HIGH equal 0, 1 and 2. The static getters and the Companion accessor return these
 * same constants.
 */
package app.model3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Level2 {

    public static final class LevelAccessor {

        public LevelAccessor() {
        }

        public LevelAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public final int getLow() {
            return Level2.getLow();
        }

        public final int getMedium() {
            return Level2.getMedium();
        }

        public final int getHigh() {
            return Level2.getHigh();
        }
    }

    /**
     * Shared accessor instance whose getters delegate to the static getters of the outer class.
     */
    public static final LevelAccessor Companion = new LevelAccessor(null);

    public static final int LOW = of(0);

    public static final int MEDIUM = of(1);

    public static final int HIGH = of(2);

    public static final int getLow() {
        return LOW;
    }

    public static final int getMedium() {
        return MEDIUM;
    }

    public static final int getHigh() {
        return HIGH;
    }

    // Wraps a raw level value; the value is used unchanged.
    public static int of(int value) {
        return value;
    }
}
