/*
 * Holds an unset-value marker and packs alpha, red and blue values into one int.
 */
package common;

public abstract class ColorUtils {

    public static int NO_VALUE = -1;

    public static int pack(int alpha, int red, int blue) {
        return (alpha << 24) + (red << 16) + blue;
    }
}
