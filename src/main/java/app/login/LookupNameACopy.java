/*
 * Holds the same class-name string as LookupNameA in its own static field.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LookupNameACopy {
  public static String name = "q10.a";
}
