/*
 * Holds one non-final static string, the same value as TagHolderP's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderN {
    public static String tag = "rw.u0";
}
