/*
 * Holds one class-name string in a static field for lookup by name.
 */
package app.enrollment.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ClassNameConstants {
    public static String CLASS_NAME = "zd0.b";
}
