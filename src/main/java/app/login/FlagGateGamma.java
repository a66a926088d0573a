/*
 * Exposes a gate check hard-wired to return true every time.
 */
package app.login;

public abstract class FlagGateGamma {
    public static final boolean isEnabled() {
        return true;
    }
}
