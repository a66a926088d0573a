/*
 * Offers a static isEnabled check that always answers true.
 */
package account.providers;

public abstract class AlwaysTrueB {
  public static boolean isEnabled() {
    return true;
  }
}
