/*
 * A mutable static name string marked IdentifierNameString, with the same value as
 * SecondViewModelName.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SecondViewModelNameHolder {

    public static String name = "v70.i";
}
