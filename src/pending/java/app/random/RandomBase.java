/*
 * Builds bounded long generation on top of four abstract primitives. nextLongRange rejects empty
 * ranges, then picks one of three ways to draw. Power-of-two widths are filled straight from
 * random bits, other positive widths use rejection sampling, and widths that overflow are handled
 * by redrawing whole longs. DEFAULT forwards every call to PLATFORM_RANDOM, which is obtained from
 * the platform once, during class initialisation.
 */
package app.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import util.Platform;

public abstract class RandomBase {
    public static final Default DEFAULT;
    public static final RandomBase PLATFORM_RANDOM;

    public abstract int nextBits(int bitCount);

    public abstract int nextInt2();

    public abstract int nextIntBounded(int until);

    public abstract long nextLong2();

    static {
        DEFAULT = new Default(null);
        PLATFORM_RANDOM = Platform.instance.defaultRandom();
    }

    public static final RandomBase getDefault() {
        // Returns the platform source rather than DEFAULT, so Default's forwarding does not call
        // back into itself.
        return PLATFORM_RANDOM;
    }

    public long nextLongUntil(long until) {
        // Example: nextLongUntil(10) draws from [0, 10), and any until of zero or less throws.
        return nextLongRange(0L, until);
    }

    public long nextLongRange(long from, long until) {
        long result;
        RandomUtils.checkRange(from, until);
        // Goes negative when until - from overflows, for example from Long.MIN_VALUE to 1.
        long range = until - from;
        if (range > 0) {
            // A power-of-two range can be filled directly from random bits
            if (((-range) & range) == range) {
                // A power of two has its single set bit in one half; for 2^32 the low half is 0
                // and the high half is 1.
                int lowBits = (int) range;
                int highBits = (int) (range >>> 32);
                if (lowBits != 0) {
                    // Example: a width of 8 gives log2 of 3, so three bits give 0 to 7; the mask
                    // keeps the result unsigned.
                    result = nextBits(RandomUtils.log2(lowBits)) & 4294967295L;
                } else if (highBits == 1) {
                    // A width of exactly 2^32 uses one full unsigned 32-bit draw.
                    result = nextInt2() & 4294967295L;
                } else {
                    // Wider powers put the high bits above a full unsigned low 32-bit draw.
                    result = (((long) nextBits(RandomUtils.log2(highBits))) << 32) + (nextInt2() & 4294967295L);
                }
            } else {
                while (true) {
                    // The unsigned shift leaves a non-negative value below 2^63.
                    long bits = nextLong2() >>> 1;
                    result = bits % range;
                    // The sum overflows to negative only for draws in the last incomplete block of
                    // range-sized steps; rejecting those keeps every remainder equally likely.
                    if ((bits - result) + (range - 1) >= 0) {
                        break;
                    }
                }
            }
            return from + result;
        }
        // The range width overflowed: draw until a value falls inside it
        while (true) {
            long candidate = nextLong2();
            if (from <= candidate && candidate < until) {
                return candidate;
            }
        }
    }

    /**
     * Forwards every method, including the range helpers, to getDefault().
     */
    public static final class Default extends RandomBase implements Serializable {
        public Default() {
        }

        @Override
        public int nextBits(int bitCount) {
            return RandomBase.getDefault().nextBits(bitCount);
        }

        @Override
        public int nextInt2() {
            return RandomBase.getDefault().nextInt2();
        }

        @Override
        public int nextIntBounded(int until) {
            return RandomBase.getDefault().nextIntBounded(until);
        }

        @Override
        public long nextLong2() {
            return RandomBase.getDefault().nextLong2();
        }

        @Override
        public long nextLongUntil(long until) {
            return RandomBase.getDefault().nextLongUntil(until);
        }

        @Override
        public long nextLongRange(long from, long until) {
            return RandomBase.getDefault().nextLongRange(from, until);
        }

        public Default(DefaultConstructorMarker marker) {
            this();
        }
    }
}
