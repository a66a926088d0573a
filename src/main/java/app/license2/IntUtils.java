/*
 * Returns its int argument unchanged, so identity(7) yields 7; no state is kept.
 */
package app.license2;

public abstract class IntUtils {
    public static int identity(int i) {
        return i;
    }
}
