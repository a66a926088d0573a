/*
 * Holds one non-final static string, the same value as TagHolderD's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderB {
    public static String tag = "rw.a";
}
