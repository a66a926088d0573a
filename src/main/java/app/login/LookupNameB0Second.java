/*
 * Holds the same class-name string as LookupNameB0First in its own static field.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LookupNameB0Second {
  public static String name = "q10.b0";
}
