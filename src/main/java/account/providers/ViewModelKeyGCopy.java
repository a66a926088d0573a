/*
 * Holds the same key text as ViewModelKeyG in its own static VALUE.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewModelKeyGCopy {
    public static String VALUE = "e10.g";
}
