/*
 * Holds the same key text as ViewModelKeyP1 in its own static VALUE.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewModelKeyP1Copy {
    public static String VALUE = "e10.p1";
}
