/*
 * Holds a Dagger identifier name string in a public, non-final static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringA {
  public static String name = "e10.a";
}
