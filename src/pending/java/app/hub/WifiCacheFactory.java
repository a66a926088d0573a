package app.hub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di6.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WifiCacheFactory implements Factory<ReferenceResolver> {
  public final Provider<SettingsRepository> contextProvider;

  public WifiCacheFactory(Provider<SettingsRepository> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReferenceResolver get() {
    return newInstance(contextProvider.get());
  }

  public static WifiCacheFactory create(Provider<SettingsRepository> contextProvider) {
    return new WifiCacheFactory(contextProvider);
  }

  public static ReferenceResolver newInstance(SettingsRepository context) {
    return new ReferenceResolver(context);
  }
}
