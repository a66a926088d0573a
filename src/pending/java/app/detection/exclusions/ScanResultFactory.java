/*
 * Dagger factory that produces ExclusionsBinder.BinderFactory objects from a SettingsServiceModule
 * provider and a SettingsCategoryFinder provider. get reads both providers on every call and
 * passes the values to newInstance, which calls the BinderFactory constructor, so each get returns
 * a new BinderFactory; create only wraps the two providers in a new factory.
 */
package app.detection.exclusions;

import app.di6.SettingsCategoryFinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanResultFactory implements Factory<ExclusionsBinder.BinderFactory> {
  public final Provider<SettingsServiceModule> dataProvider;

  public final Provider<SettingsCategoryFinder> storageProvider;

  public ScanResultFactory(Provider<SettingsServiceModule> dataProvider,
      Provider<SettingsCategoryFinder> storageProvider) {
    this.dataProvider = dataProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ExclusionsBinder.BinderFactory get() {
    return newInstance(dataProvider.get(), storageProvider.get());
  }

  public static ScanResultFactory create(Provider<SettingsServiceModule> dataProvider,
      Provider<SettingsCategoryFinder> storageProvider) {
    return new ScanResultFactory(dataProvider, storageProvider);
  }

  public static ExclusionsBinder.BinderFactory newInstance(SettingsServiceModule data,
      SettingsCategoryFinder storage) {
    return new ExclusionsBinder.BinderFactory(data, storage);
  }
}
