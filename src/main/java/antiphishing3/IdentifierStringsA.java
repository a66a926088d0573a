/*
 * Holds one public static, non-final String KEY, annotated as a Dagger identifier name string.
 */
package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class IdentifierStringsA {
  public static String KEY = "mc.j";
}
