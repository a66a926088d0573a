/*
 * Keeps a Dagger identifier name string, same value as NameStringA, in a static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringA2 {
  public static String name = "e10.a";
}
