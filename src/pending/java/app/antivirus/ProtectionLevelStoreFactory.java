package app.antivirus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtectionLevelStoreFactory implements Factory<ProtectionLevelStore> {
  // The provider is raw. A provider of any type other than SettingsServiceModule fails with
  // ClassCastException when get is called, not at construction.
  public final Provider provider;

  public ProtectionLevelStoreFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public ProtectionLevelStore get() {
    // Every call constructs a new store. Sharing one instance is left to the component, as the
    // Singleton scope metadata indicates.
    return newInstance((SettingsServiceModule) provider.get());
  }

  public static ProtectionLevelStoreFactory create(Provider<SettingsServiceModule> provider) {
    return new ProtectionLevelStoreFactory(provider);
  }

  public static ProtectionLevelStore newInstance(SettingsServiceModule settings) {
    return new ProtectionLevelStore(settings);
  }
}
