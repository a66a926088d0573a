/*
 * Holds a class name in a mutable static string annotated as an identifier name.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LookupNameV0 {
  public static String name = "q10.v0";
}
