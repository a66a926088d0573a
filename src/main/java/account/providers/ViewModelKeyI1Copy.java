/*
 * Holds the same key text as ViewModelKeyI1 in its own static VALUE.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewModelKeyI1Copy {
    public static String VALUE = "e10.i1";
}
