/*
 * Holds a Dagger identifier name string in a public static field that can be reassigned.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringD0 {
  public static String name = "e10.d0";
}
