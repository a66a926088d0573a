/*
 * Checks that the first length slots of an array are non-null, throwing with the first null index,
 * and returns the same array.
 */
package support;

public abstract class ArrayChecks {

    public static Object[] checkNonNullElements(Object[] array, int length) {

        for (int i = 0; i < length; i++) {

            if (array[i] == null) {

                throw new NullPointerException(new StringBuilder(9 + String.valueOf(i).length()).append("at index ").append(i).toString());
            }
        }

        return array;
    }
}
