package app.permission8;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the same string as PermissionViewModelKey.viewModelKey; change both together.
 */
@IdentifierNameString
@DaggerGenerated
public final class PermissionViewModelName {
  /**
   * The name for the view model.
   */
  public static String viewModelName = "yt.e";
}
