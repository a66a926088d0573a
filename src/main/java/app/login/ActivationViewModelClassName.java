package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * This key differs from the ClientSignInViewModel key, so the two never collide.
 */
@DaggerGenerated
@IdentifierNameString
public final class ActivationViewModelClassName {
  /**
   * Class name of ActivationViewModel2, used as a lookup key.
   */
  public static String className = "q10.v";
}
