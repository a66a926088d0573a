/*
 * Supplies a kotlin.time.Clock, not java.time.Clock despite the shared simple name, from
 * SystemServicesModule.provideTimeService. get just forwards the stored module to the static
 * provideTimeService, whose null check rejects a null result when the clock is provided.
 */
package app.antivirus.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideTimeServiceFactory implements Factory<Clock> {
  public final SystemServicesModule module;

  public ProvideTimeServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideTimeService(module);
  }

  public static ProvideTimeServiceFactory create(SystemServicesModule module) {
    return new ProvideTimeServiceFactory(module);
  }

  public static Clock provideTimeService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeService());
  }
}
