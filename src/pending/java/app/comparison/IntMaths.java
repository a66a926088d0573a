/*
 * Returns the largest of a and all the varargs values; with no extra values it returns a
 * unchanged.
 */
package app.comparison;

public abstract class IntMaths extends ComparatorUtils {

    public static int max(int a, int... v) {
        for (int value : v) {
            a = Math.max(a, value);
        }

        return a;
    }
}
