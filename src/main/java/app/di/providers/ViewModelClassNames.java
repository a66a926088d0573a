/*
 * Keeps a class name string in a mutable static field, marked for Dagger identifier-name handling.
 */
package app.di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewModelClassNames {
  public static String className = "uc0.a";
}
