/*
 * Offers a static isEnabled check that returns true without condition.
 */
package account.providers;

public abstract class AlwaysTrueA {
  public static boolean isEnabled() {
    return true;
  }
}
