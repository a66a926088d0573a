package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * This holds the same string as LicenseViewModelClassNameB, so keep the two in step.
 */
@DaggerGenerated
@IdentifierNameString
public final class LicenseViewModelClassName {
  /**
   * Class name of LicenseViewModel3, used as a lookup key.
   */
  public static String className = "q10.n0";
}
