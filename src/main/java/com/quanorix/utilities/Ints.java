package com.quanorix.utilities;

import java.util.Arrays;
import java.util.List;

/**
 * Static utility methods pertaining to {@code int} primitives.
 */
public class Ints {
    /**
     * The list is fixed-size and backed by a boxed copy, so writes through it never reach
     * backingArray.
     */
    public static List<Integer> asList(int... backingArray) {
        return Arrays.asList(boxArray(backingArray));
    }

    public static Integer[] boxArray(int[] array) {
        Integer[] boxed = new Integer[array.length];

        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }

        return boxed;
    }

    /*
    * Parse Integer from String
    * @param s string in message
    * @param defaultValue default value on parse exception
    * @return number
    */
    public static int fromString(String s, int defaultValue) {
        // Returns defaultValue for null, for non-numeric text and for values outside the int
        // range. For example, "12a" or "3000000000" returns defaultValue.
        int num = defaultValue;
        if (s != null) {
            try {
                num = Integer.valueOf(s);
            } catch (NumberFormatException e) {
                //do nothing
            }
        }
        return num;
    }

    /**
     * Same rules as the int overload, with the long range.
     */
    public static long fromString(String s, long defaultValue) {
        long num = defaultValue;
        if (s != null) {
            try {
                num = Long.valueOf(s);
            } catch (NumberFormatException e) {
                //do nothing
            }
        }
        return num;
    }
}
