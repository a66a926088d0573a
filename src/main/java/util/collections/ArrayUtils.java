/*
 * Static helpers for compact array-backed collections: shared empty arrays, binary searches over a
 * sorted prefix of int or long arrays, null-tolerant equality, and capacity rounding. A search
 * returns the match index, or the bitwise complement of the insertion point on a miss. The size
 * helpers round a request up to a byte size of the form power of two minus twelve.
 */
package util.collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ArrayUtils {

    @NotNull
    public static final int[] EmptyInts = new int[0];

    @NotNull
    public static final long[] EmptyLongs = new long[0];

    @NotNull
    public static final Object[] EmptyArray;

    /**
     * Searches only the first index elements, which must be sorted ascending; an index of 0 skips
     * the loop and returns ~0, which is -1.
     */
    public static final int binarySearchInts(@NotNull int[] intArray, int index, int key) {

        int low = 0;
        int high = index - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int value = intArray[mid];
            if (value < key) {
                low = mid + 1;

                continue;
            }
            // Here the value is neither smaller nor larger than the key, so it matches; with
            // duplicate values, any one matching position may be returned.
            if (value <= key) {
                return mid;
            }
            high = mid - 1;

        }
        // For the array 1, 3, 5 and the key 4, low ends at 2 and the result is ~2, which is -3;
        // callers recover the insertion point with another ~.
        return ~low;
    }

    /**
     * Same search as binarySearchInts, over long values.
     */
    public static final int binarySearchLongs(@NotNull long[] longArray, int index, long key) {

        int low = 0;
        int high = index - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = longArray[mid];
            if (value < key) {
                low = mid + 1;

                continue;
            }
            if (value <= key) {
                return mid;
            }
            high = mid - 1;

        }
        return ~low;
    }

    /**
     * Two nulls count as equal; otherwise the result comes from the first argument's equals.
     */
    public static final boolean equalsSafe(@Nullable Object obj1, @Nullable Object obj2) {
        return kotlin.jvm.internal.Intrinsics.areEqual(obj1, obj2);
    }

    public static final int roundUpSize(int size) {
        for (int j = 4; j < 32; ++j) {
            // The candidates are 4, 20, 52, 116 and so on; a size of 30 returns 52.
            int k = (1 << j) - 12;
            if (size <= k) {
                return k;
            }
        }
        // A size above every candidate comes back unchanged.
        return size;
    }

    public static final int roundUpIntSize(int size) {

        // Element count becomes bytes, then is rounded and converted back: 5 ints is 20 bytes and
        // stays 5, while 6 ints is 24 bytes, rounds to 52, and gives 13.
        return ArrayUtils.roundUpSize(size * Integer.BYTES) / Integer.BYTES;
    }

    public static final int roundUpLongSize(int size) {
        return ArrayUtils.roundUpSize(size * Long.BYTES) / Long.BYTES;
    }

    static {
        EmptyArray = new Object[0];
    }

}
