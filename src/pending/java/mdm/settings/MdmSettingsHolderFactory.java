/*
 * Dagger Factory for MdmSettingsHolder that keeps providers for SyncSettings and AppPreferences.
 * Each get() call fetches both dependencies from their providers and builds a new holder through
 * newInstance. create is a static entry point that wraps the two providers. The metadata declares
 * no qualifiers and no scope, so this factory itself caches nothing.
 */
package mdm.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import preferences.AppPreferences;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MdmSettingsHolderFactory implements Factory<MdmSettingsHolder> {
  public final Provider<SyncSettings> appProvider;

  public final Provider<AppPreferences> optionsProvider;

  public MdmSettingsHolderFactory(Provider<SyncSettings> appProvider,
      Provider<AppPreferences> optionsProvider) {
    this.appProvider = appProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public MdmSettingsHolder get() {
    return newInstance(appProvider.get(), optionsProvider.get());
  }

  public static MdmSettingsHolderFactory create(Provider<SyncSettings> appProvider,
      Provider<AppPreferences> optionsProvider) {
    return new MdmSettingsHolderFactory(appProvider, optionsProvider);
  }

  public static MdmSettingsHolder newInstance(SyncSettings mdmState, AppPreferences options) {
    return new MdmSettingsHolder(mdmState, options);
  }
}
