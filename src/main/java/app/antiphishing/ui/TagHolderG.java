/*
 * Holds one non-final static string, the same value as TagHolderI's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderG {
    public static String tag = "rw.i0";
}
