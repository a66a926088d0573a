/*
 * Holds one non-final static string, the same value as TagHolderL's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderJ {
    public static String tag = "rw.o0";
}
