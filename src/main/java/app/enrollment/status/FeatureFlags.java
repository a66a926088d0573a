/*
 * Exposes one static switch that always returns true, with no configuration.
 */
package app.enrollment.status;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
