/*
 * Returns a constant true, used as HiltViewModelKeySet's provided value.
 */
package app.permissions3;

public abstract class TrueFlag {
    public static boolean alwaysTrue() {
        return true;
    }
}
