package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * This holds the same string as AccountViewModelClassNameB, so change both together.
 */
@DaggerGenerated
@IdentifierNameString
public final class AccountViewModelClassName {
  /**
   * Class name of AccountViewModel, used as a lookup key.
   */
  public static String className = "q10.o";
}
