/*
 * Holds one non-final static string, the same value as TagHolderB's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderD {
    public static String tag = "rw.a";
}
