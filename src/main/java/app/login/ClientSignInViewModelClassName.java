package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * This key differs from the other class-name keys, so each names its own entry.
 */
@DaggerGenerated
@IdentifierNameString
public final class ClientSignInViewModelClassName {
  /**
   * Class name of ClientSignInViewModel, used as a lookup key.
   */
  public static String className = "q10.v0";
}
