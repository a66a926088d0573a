/*
 * Keeps a Dagger identifier name string matching NameStringC1's value in a static field.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NameStringC1b {
  public static String name = "e10.c1";
}
