/*
 * Supplies DetectionSettingsStore instances for Dagger by pulling the settings service and the
 * change notifier from their providers. get resolves both providers on each call and hands the
 * values to newInstance, which calls the constructor; create only wraps the providers.
 */
package app.antivirus.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;
import settings2.SettingsChangeNotifier;

/**
 * The Singleton scope is metadata for the component; get itself builds a new store on every call,
 * so sharing one instance relies on the component caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DetectionSettingsStoreFactory implements Factory<DetectionSettingsStore> {
  public final Provider settingsProvider;

  public final Provider dataSourceProvider;

  public DetectionSettingsStoreFactory(Provider settingsProvider,
      Provider dataSourceProvider) {
    this.settingsProvider = settingsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DetectionSettingsStore get() {
    // The raw providers' values are cast to the constructor's types; a provider of another type
    // fails here with a ClassCastException.
    return newInstance((SettingsServiceModule) settingsProvider.get(),
        (SettingsChangeNotifier) dataSourceProvider.get());
  }

  public static DetectionSettingsStoreFactory create(Provider<SettingsServiceModule> settingsProvider,
      Provider<SettingsChangeNotifier> dataSourceProvider) {
    return new DetectionSettingsStoreFactory(settingsProvider, dataSourceProvider);
  }

  public static DetectionSettingsStore newInstance(SettingsServiceModule settings,
      SettingsChangeNotifier dataSource) {
    return new DetectionSettingsStore(settings, dataSource);
  }
}
