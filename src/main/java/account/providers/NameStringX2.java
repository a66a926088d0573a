/*
 * Holds a Dagger identifier name string equal to NameStringX's, in a static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringX2 {
  public static String name = "e10.x";
}
