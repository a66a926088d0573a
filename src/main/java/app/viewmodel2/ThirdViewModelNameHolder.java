/*
 * A mutable static name string marked IdentifierNameString, with the same value as
 * ThirdViewModelName.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ThirdViewModelNameHolder {

    public static String name = "v70.o";
}
