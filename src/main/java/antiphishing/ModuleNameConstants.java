/*
 * Holds one mutable static string that Dagger marks as naming an identifier.
 */
package antiphishing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ModuleNameConstants {
   public static String moduleName = "ec.h";
}
