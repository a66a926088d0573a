package app.injection.config;

import clock.DeviceClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AppDataProviderFactory implements f_2<AppDataProvider> {
  public final l_2<ConfigHolder> configProvider;

  public final l_2<DeviceClock> contextProvider;

  public final l_2<Nullable> bcProvider;

  public AppDataProviderFactory(l_2<ConfigHolder> configProvider,
      l_2<DeviceClock> contextProvider, l_2<Nullable> bcProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.bcProvider = bcProvider;
  }

  @Override
  public AppDataProvider get() {
    return newInstance(configProvider.get(), contextProvider.get(), bcProvider.get());
  }

  public static AppDataProviderFactory create(l_2<ConfigHolder> configProvider,
      l_2<DeviceClock> contextProvider, l_2<Nullable> bcProvider) {
    return new AppDataProviderFactory(configProvider, contextProvider, bcProvider);
  }

  public static AppDataProvider newInstance(ConfigHolder config, DeviceClock contextProvider,
      Nullable bc) {
    return new AppDataProvider(config, contextProvider, bc);
  }
}
