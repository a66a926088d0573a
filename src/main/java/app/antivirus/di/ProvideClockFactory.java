/*
 * Supplies a java.time.Clock to the dependency graph from SystemServicesModule.provideClock. Both
 * get and the static provideClock go through the same null check, so a module that returns null
 * raises an exception at provision time instead of injecting null.
 */
package app.antivirus.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideClockFactory implements Factory<Clock> {
  public final SystemServicesModule module;

  public ProvideClockFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideClock(module);
  }

  public static ProvideClockFactory create(SystemServicesModule module) {
    return new ProvideClockFactory(module);
  }

  public static Clock provideClock(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
