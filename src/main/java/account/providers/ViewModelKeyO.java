/*
 * Holds the key string "e10.o" in the non-final static field VALUE.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewModelKeyO {
    public static String VALUE = "e10.o";
}
