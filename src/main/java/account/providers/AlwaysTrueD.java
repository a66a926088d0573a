/*
 * Provides a static isEnabled switch that returns true on every call.
 */
package account.providers;

public abstract class AlwaysTrueD {
  public static boolean isEnabled() {
    return true;
  }
}
