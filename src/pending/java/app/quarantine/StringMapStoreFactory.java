/*
 * Dagger Factory for StringMapStore with a single SettingsRepository provider. get() reads the
 * provider and builds a new StringMapStore on every call. create and newInstance give
 * provider-based and value-based construction.
 */
package app.quarantine;

import app.di6.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StringMapStoreFactory implements Factory<StringMapStore> {
  public final Provider<SettingsRepository> storageProvider;

  public StringMapStoreFactory(Provider<SettingsRepository> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public StringMapStore get() {
    return newInstance(storageProvider.get());
  }

  public static StringMapStoreFactory create(Provider<SettingsRepository> storageProvider) {
    return new StringMapStoreFactory(storageProvider);
  }

  public static StringMapStore newInstance(SettingsRepository storage) {
    return new StringMapStore(storage);
  }
}
