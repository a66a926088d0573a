package app.detection.exclusions;

import app.di6.SettingsCategoryFinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanResultFactory implements Factory<ExclusionsBinder.BinderFactory> {
  public final Provider<SettingsRepository> dataProvider;

  public final Provider<SettingsCategoryFinder> storageProvider;

  public ScanResultFactory(Provider<SettingsRepository> dataProvider,
      Provider<SettingsCategoryFinder> storageProvider) {
    this.dataProvider = dataProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ExclusionsBinder.BinderFactory get() {
    // The repository comes first and the category finder second, matching the BinderFactory
    // constructor.
    return newInstance(dataProvider.get(), storageProvider.get());
  }

  public static ScanResultFactory create(Provider<SettingsRepository> dataProvider,
      Provider<SettingsCategoryFinder> storageProvider) {
    return new ScanResultFactory(dataProvider, storageProvider);
  }

  public static ExclusionsBinder.BinderFactory newInstance(SettingsRepository data,
      SettingsCategoryFinder storage) {
    return new ExclusionsBinder.BinderFactory(data, storage);
  }
}
