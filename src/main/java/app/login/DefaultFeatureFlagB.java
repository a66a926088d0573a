package app.login;

/**
 * This returns a constant true, so providers built on it never switch off.
 */
public abstract class DefaultFeatureFlagB {
  /** Always returns true. */
  public static boolean isEnabled() {
    return true;
  }
}
