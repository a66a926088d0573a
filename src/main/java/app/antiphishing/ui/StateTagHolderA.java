/*
 * Holds one non-final static string whose value matches the one in TagHolderO.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class StateTagHolderA {
    public static String tag = "rw.w";
}
