/*
 * Builds AppDataProvider objects for dependency injection. get reads the config, clock and bc
 * providers in that order and passes their values to newInstance, which calls the AppDataProvider
 * constructor. The qualifier and scope metadata are both empty, and newInstance constructs a new
 * object on every get call.
 */
package app.injection.config;

import clock.DeviceClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AppDataProviderFactory implements Factory<AppDataProvider> {
  public final Provider<ConfigHolder> configProvider;

  public final Provider<DeviceClock> contextProvider;

  public final Provider<Nullable> bcProvider;

  public AppDataProviderFactory(Provider<ConfigHolder> configProvider,
      Provider<DeviceClock> contextProvider, Provider<Nullable> bcProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.bcProvider = bcProvider;
  }

  @Override
  public AppDataProvider get() {
    // The bc value is passed through unchecked, and only config and clock reach null checks in the
    // constructor.
    return newInstance(configProvider.get(), contextProvider.get(), bcProvider.get());
  }

  public static AppDataProviderFactory create(Provider<ConfigHolder> configProvider,
      Provider<DeviceClock> contextProvider, Provider<Nullable> bcProvider) {
    return new AppDataProviderFactory(configProvider, contextProvider, bcProvider);
  }

  public static AppDataProvider newInstance(ConfigHolder config, DeviceClock contextProvider,
      Nullable bc) {
    return new AppDataProvider(config, contextProvider, bc);
  }
}
