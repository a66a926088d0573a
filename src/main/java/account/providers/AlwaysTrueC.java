/*
 * Exposes a static isEnabled check whose result is fixed at true.
 */
package account.providers;

public abstract class AlwaysTrueC {
  public static boolean isEnabled() {
    return true;
  }
}
