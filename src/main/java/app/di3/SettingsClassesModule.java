/*
 * Supplies an empty Kotlin set, declared as a raw Set with no element type.
 */
package app.di3;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SettingsClassesModule {
  
  public final Set provideSettingsClasses(
  
  )
  {
    return SetsKt.emptySet();
  }
  
}
