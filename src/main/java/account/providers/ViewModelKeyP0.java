/*
 * Holds the key string "e10.p0" in the non-final static field VALUE.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewModelKeyP0 {
    public static String VALUE = "e10.p0";
}
