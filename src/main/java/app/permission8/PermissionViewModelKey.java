package app.permission8;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the same string as PermissionViewModelName.viewModelName; change both together.
 */
@IdentifierNameString
@DaggerGenerated
public final class PermissionViewModelKey {
  /**
   * The key for the view model.
   */
  public static String viewModelKey = "yt.e";
}
