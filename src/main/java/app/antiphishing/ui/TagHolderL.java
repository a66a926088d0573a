/*
 * Holds one non-final static string, the same value as TagHolderJ's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderL {
    public static String tag = "rw.o0";
}
