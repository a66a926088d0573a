/*
 * Holds one public, mutable static class-name string, marked for Dagger's identifier-name
 * handling.
 */
package antiphishing6;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ViewModelBindingKey {

    public static String classNameKey = "sw.c";
}
