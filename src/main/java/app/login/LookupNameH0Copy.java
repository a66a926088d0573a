/*
 * Holds the same class-name string as LookupNameH0 in its own static field.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LookupNameH0Copy {
  public static String name = "q10.h0";
}
