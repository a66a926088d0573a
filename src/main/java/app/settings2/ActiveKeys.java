/*
 * Holds a name string in a public static field that is not final; ReadyKeys holds the same value.
 */
package app.settings2;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActiveKeys {
  public static String name = "i20.a";
}
