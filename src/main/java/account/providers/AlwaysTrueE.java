/*
 * Holds a static isEnabled check that unconditionally reports true.
 */
package account.providers;

public abstract class AlwaysTrueE {
  public static boolean isEnabled() {
    return true;
  }
}
