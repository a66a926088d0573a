/*
 * Returns a constant true; isEnabled reads no input or state.
 */
package app.settings2;

public abstract class ReadyGate {

  public static boolean isEnabled() {
    return true;
  }
}
