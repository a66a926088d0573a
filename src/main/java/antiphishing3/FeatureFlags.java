/*
 * Reports a feature flag that is hard-wired on: isEnabled returns true and keeps no state.
 */
package antiphishing3;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
