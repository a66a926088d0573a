/*
 * Supplies a constant boolean flag: provide always returns true.
 */
package account.providers;

public abstract class FlagAlwaysEnabledL0 {
    public static boolean provide() {
        return true;
    }
}
