/*
 * Computes the last element of an arithmetic progression from start toward end with a given step,
 * for int and long. floorMod keeps remainders non-negative for positive moduli, distance takes the
 * difference of two values modulo the step, and progressionLast moves end back toward start by
 * that offset so it lands on a value reachable from start.
 */
package util;

import preconditions.Preconditions;

public abstract class ProgressionUtils {
    public static final int floorModInt(int value, int modulus) {
        int remainder = value % modulus;
        // Java's % keeps the dividend's sign, so -7 % 3 is -1, corrected here to 2.
        return remainder >= 0 ? remainder : remainder + modulus;
    }

    public static final long floorModLong(long value, long modulus) {
        long remainder = value % modulus;
        return remainder >= 0 ? remainder : remainder + modulus;
    }

    public static final long progressionDistanceLong(long x, long y, long modulus) {
        return floorModLong(floorModLong(x, modulus) - floorModLong(y, modulus), modulus);
    }

    public static final long progressionLastLong(long start, long end, long step) {
        if (step > 0) {
            if (start < end) {
                // E.g. start 1, end 9, step 3: (9 mod 3 - 1 mod 3) is -1, floor-modded to 2, so
                // the last element is 9 - 2 = 7, matching 1, 4, 7.
                return end - progressionDistanceLong(end, start, step);
            }
        } else {
            // step is already known not to be positive, so this catches only zero.
            if (step >= 0) {
                Preconditions.fail("Step is zero.");
                return 0L;
            }
            if (start > end) {
                // E.g. start 10, end 2, step -3: (10 mod 3 - 2 mod 3) is -1, floor-modded to 2, so
                // the last element is 2 + 2 = 4, matching 10, 7, 4.
                return end + progressionDistanceLong(start, end, -step);
            }
        }
        // Equal bounds, or bounds that run against the step's direction, return end unchanged.
        return end;
    }

    public static final int progressionDistanceInt(int x, int y, int modulus) {
        return floorModInt(floorModInt(x, modulus) - floorModInt(y, modulus), modulus);
    }

    public static final int progressionLastInt(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                return end - progressionDistanceInt(end, start, step);
            }
        } else {
            if (step >= 0) {
                Preconditions.fail("Step is zero.");
                return 0;
            }
            if (start > end) {
                return end + progressionDistanceInt(start, end, -step);
            }
        }
        return end;
    }
}
