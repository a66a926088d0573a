/*
 * Keeps a Dagger identifier name string in a public, non-final static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringX {
  public static String name = "e10.x";
}
