package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * The field is not final, so lookups see whatever value it holds when read.
 */
@DaggerGenerated
@IdentifierNameString
public final class ViewModelClassName {
  /**
   * Class name of the view model, used as a lookup key.
   */
  public static String className = "q10.j1";
}
