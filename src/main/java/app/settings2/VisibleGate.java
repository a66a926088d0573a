/*
 * Returns a constant true; isEnabled reads no input or state.
 */
package app.settings2;

public abstract class VisibleGate {

  public static boolean isEnabled() {
    return true;
  }
}
