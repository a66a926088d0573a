/*
 * Constant feature switch: isEnabled returns true on every call and keeps no state.
 */
package antiphishing;

public abstract class FeatureFlags {
   public static final boolean isEnabled() {
      return true;
   }
}
