/*
 * Holds one non-final static string, the same value as TagHolderC's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderE {
    public static String tag = "rw.c0";
}
