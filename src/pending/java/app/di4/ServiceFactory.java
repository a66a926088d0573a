/*
 * Supplies a TimeSource by passing a DeviceClock to AppProvidesModule.asEntity. On each get() the
 * clock is resolved from argumentProvider. The static provideService then calls the module and
 * throws a NullPointerException if asEntity returns null. The factory adds no caching of its own,
 * so every get() yields whatever asEntity returns for the clock resolved on that call.
 */
package app.di4;

import clock.DeviceClock;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.time.TimeSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ServiceFactory implements Factory<TimeSource> {
  public final AppProvidesModule module;

  public final Provider<DeviceClock> argumentProvider;

  public ServiceFactory(AppProvidesModule module, Provider<DeviceClock> argumentProvider) {
    this.module = module;
    this.argumentProvider = argumentProvider;
  }

  @Override
  public TimeSource get() {
    return provideService(module, argumentProvider.get());
  }

  public static ServiceFactory create(AppProvidesModule module,
      Provider<DeviceClock> argumentProvider) {
    return new ServiceFactory(module, argumentProvider);
  }

  public static TimeSource provideService(AppProvidesModule module, DeviceClock deviceClock) {
    return Preconditions.checkNotNullFromProvides(module.asEntity(deviceClock));
  }
}
