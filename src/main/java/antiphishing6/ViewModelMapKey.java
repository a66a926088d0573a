/*
 * Holds a single mutable static class-name string, with the same value as ViewModelBindingKey's.
 */
package antiphishing6;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ViewModelMapKey {
    public static String classNameKey = "sw.c";

}
