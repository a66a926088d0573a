/*
 * Holds a second mutable static string that Dagger marks as an identifier name.
 */
package antiphishing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ModuleNameHolder {
   public static String moduleName = "ec.h";
}
