/*
 * Holds one name string in a public static, non-final field, equal to SessionKeysAlt's.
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
public final class SessionKeys {
  public static String name = "i20.s";
}
