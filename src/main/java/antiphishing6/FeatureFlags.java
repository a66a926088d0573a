/*
 * Feature switch that reports enabled unconditionally: isEnabled takes no input and returns true.
 */
package antiphishing6;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
