/*
 * Supplies a constant boolean flag: provide always returns true.
 */
package account.providers;

public abstract class FlagAlwaysEnabledT {
    public static boolean provide() {
        return true;
    }
}
