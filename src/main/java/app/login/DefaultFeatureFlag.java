package app.login;

/**
 * This returns a constant true, so providers using it always report enabled.
 */
public abstract class DefaultFeatureFlag {
  /** Always returns true. */
  public static boolean isEnabled() {
    return true;
  }
}
