/*
 * Dagger factory for DetailsPresenter, marked with Singleton scope metadata. get pulls a
 * NameSource and a SettingsChangeNotifier from their providers and passes them to newInstance,
 * which constructs a new presenter on every call. Nothing in this class caches the presenter, so
 * reuse under that scope depends on whoever holds the result.
 */
package app.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.collections.NameSource;

import settings2.SettingsChangeNotifier;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DetailsPresenterFactory implements Factory<DetailsPresenter> {
  public final Provider<NameSource> configProvider;

  public final Provider<SettingsChangeNotifier> storeProvider;

  public DetailsPresenterFactory(Provider<NameSource> configProvider,
      Provider<SettingsChangeNotifier> storeProvider) {
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public DetailsPresenter get() {
    // Both providers are resolved on every call, the config first and then the store.
    return newInstance(configProvider.get(), storeProvider.get());
  }

  public static DetailsPresenterFactory create(Provider<NameSource> configProvider,
      Provider<SettingsChangeNotifier> storeProvider) {
    return new DetailsPresenterFactory(configProvider, storeProvider);
  }

  public static DetailsPresenter newInstance(NameSource config, SettingsChangeNotifier store) {
    return new DetailsPresenter(config, store);
  }
}
