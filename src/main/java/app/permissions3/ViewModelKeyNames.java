/*
 * Holds one static string that @IdentifierNameString marks for Dagger as a class-name reference.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ViewModelKeyNames {
    public static String NAME = "mc0.a";
}
