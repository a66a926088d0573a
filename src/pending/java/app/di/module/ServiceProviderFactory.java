/*
 * Dagger factory for a ProvidedService. get delegates to provide, which passes a ProfileClock from
 * moduleProvider, together with a null module, to the static provideService.
 */
package app.di.module;

import app.profile.ProfileClock;
import app.resources8.ProvidedService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ServiceProviderFactory implements Factory<ProvidedService> {
  /**
   * Asked for a new value on every provide call; nothing is cached here.
   */
  public final Provider<ProfileClock> moduleProvider;

  public ServiceProviderFactory(BaseModule module, Provider<ProfileClock> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ProvidedService get() {
    provide();
    return null;
  }

  public ProvidedService provide() {
    provideService(null, moduleProvider.get());
    return null;
  }

  /**
   * Mirrors the constructor, taking the module and the clock provider in the same order.
   */
  public static ServiceProviderFactory create(BaseModule module,
      Provider<ProfileClock> moduleProvider) {
    return new ServiceProviderFactory(module, moduleProvider);
  }

  public static ProvidedService provideService(BaseModule instance, ProfileClock module) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
