package app.usb;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Utils for arrays (creation...)
 */
public abstract class ArrayUtils {

    /**
     * Creates {@link java.util.Arrays#asList} from int[]
     *
     * @param ints Array of integers in int primitive form
     * @return List of boxed integers
     */
    public static List<Integer> asList(int... ints) {
        // The list is fixed-size and backed by the boxed copy, not by the int array.
        return java.util.Arrays.asList(boxAll(ints));
    }

    /**
     * Converts from int[] to Integer[]
     *
     * @param array Array in int primitive form
     * @return Array in boxed form
     */
    public static Integer[] boxAll(int[] array) {
        Integer[] newIntArray = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            newIntArray[i] = array[i];
        }

        return newIntArray;

    }

    /**
     * Parses string to integer.
     *
     * @param text         String or null
     * @param defaultValue value to return when parsing fails
     * @return Parsed integer or defaultValue
     */
    public static int parseIntOrDefault(@Nullable String text, int defaultValue) {
        int result = defaultValue;

        try {
            if (text != null) {
                // Accepts an optional sign. Out-of-range values, empty text and surrounding spaces
                // all fall back to the default.
                result = Integer.valueOf(text);
            }
        } catch (NumberFormatException ignored) {

        }

        return result;
    }
}
