/*
 * Supplies a kotlinx.datetime TimeZone from SystemServicesModule.provideZoneService. The factory
 * keeps no copy, so each get call asks the module again, and the module reads the current system
 * default zone each time; a null result fails the null check.
 */
package app.antivirus.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.datetime.TimeZone;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideZoneServiceFactory implements Factory<TimeZone> {
  public final SystemServicesModule module;

  public ProvideZoneServiceFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public TimeZone get() {
    return provideZoneService(module);
  }

  public static ProvideZoneServiceFactory create(SystemServicesModule module) {
    return new ProvideZoneServiceFactory(module);
  }

  public static TimeZone provideZoneService(SystemServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideZoneService());
  }
}
