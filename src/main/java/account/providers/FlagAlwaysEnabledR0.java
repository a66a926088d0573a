/*
 * Supplies a constant boolean flag: provide always returns true.
 */
package account.providers;

public abstract class FlagAlwaysEnabledR0 {
    public static boolean provide() {
        return true;
    }
}
