/*
 * Holds a Dagger identifier name string in a mutable public static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringV0 {
  public static String name = "e10.v0";
}
