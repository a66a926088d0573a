/*
 * Provides a range check, a whole-number log2 and bit extraction for the random classes.
 */
package app.random;

public abstract class RandomUtils {
    public static final String rangeEmptyMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static final void checkRange(long from, long until) {
        // Empty or reversed ranges such as [5, 5) throw, using the message built above.
        if (until <= from) {
            throw new IllegalArgumentException(rangeEmptyMessage(Long.valueOf(from), Long.valueOf(until)).toString());
        }
    }

    public static final int log2(int value) {
        // Gives the floor of log2 for positive values; for example, 8 gives 3.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static final int takeUpperBits(int random, int bitCount) {
        // When bitCount is 0, Java treats the shift by 32 as a shift by 0, so the mask is 0 and
        // forces a 0 result; for positive counts the mask is all ones.
        return (random >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }
}
