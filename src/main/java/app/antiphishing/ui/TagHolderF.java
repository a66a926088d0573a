/*
 * Holds one non-final static string, the same value as TagHolderH's.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TagHolderF {
    public static String tag = "rw.g";
}
