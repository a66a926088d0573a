/*
 * Holds one non-final static string, the same value as TagHolderK's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderM {
    public static String tag = "rw.o";
}
