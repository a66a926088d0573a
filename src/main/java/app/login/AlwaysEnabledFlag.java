package app.login;

/**
 * This returns a constant true, so anything built on it never switches off.
 */
public abstract class AlwaysEnabledFlag {
  /** Always returns true. */
  public static boolean isEnabled() {
    return true;
  }
}
