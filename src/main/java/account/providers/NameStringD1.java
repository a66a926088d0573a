/*
 * Stores a Dagger identifier name string equal to NameStringD0's value, in a static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringD1 {
  public static String name = "e10.d0";
}
