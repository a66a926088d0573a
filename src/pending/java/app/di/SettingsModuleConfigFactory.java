/*
 * Dagger factory for AntiPhishingConfig. get() fetches an EndpointConfig from configProvider and
 * passes it to SettingsModule.settingsConfig, which returns it unchanged. A null result raises
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import app.antiphishing2.AntiPhishingConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import endpoint.settings.EndpointConfig;

/**
 * The Singleton scope is only recorded in this annotation. The factory itself caches nothing, so
 * repeated get() calls query configProvider and the module again, and any single-instance caching
 * has to happen in whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SettingsModuleConfigFactory implements Factory<AntiPhishingConfig> {
  public final SettingsModule module;

  public final Provider<EndpointConfig> configProvider;

  public SettingsModuleConfigFactory(SettingsModule module,
      Provider<EndpointConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public AntiPhishingConfig get() {
    return proxyProvideConfig(module, configProvider.get());
  }

  public static SettingsModuleConfigFactory create(SettingsModule module,
      Provider<EndpointConfig> configProvider) {
    return new SettingsModuleConfigFactory(module, configProvider);
  }

  public static AntiPhishingConfig proxyProvideConfig(SettingsModule instance,
      EndpointConfig client) {
    return Preconditions.checkNotNullFromProvides(instance.settingsConfig(client));
  }
}
