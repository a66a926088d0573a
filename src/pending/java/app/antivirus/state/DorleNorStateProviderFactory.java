/*
 * Dagger factory for DorleNorStateProvider, with Singleton scope recorded in its metadata. It
 * holds providers for the settings-flow creator, the protection state provider and SyncSettings.
 * They are resolved only inside get(); create() just stores them.
 */
package app.antivirus.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import mdm.settings.SyncSettings;

import settings.SettingFlow;

/**
 * get() builds a new DorleNorStateProvider on every call. The protection provider comes from its
 * own provider, so sharing depends on how that is bound.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DorleNorStateProviderFactory implements Factory<DorleNorStateProvider> {
  public final Provider<SettingFlow.SettingFlowCreator> settingsProvider;

  public final Provider<ProtectionStateProvider> protectionProvider;

  public final Provider<SyncSettings> dorleNorProvider;

  public DorleNorStateProviderFactory(Provider<SettingFlow.SettingFlowCreator> settingsProvider,
      Provider<ProtectionStateProvider> protectionProvider, Provider<SyncSettings> dorleNorProvider) {
    this.settingsProvider = settingsProvider;
    this.protectionProvider = protectionProvider;
    this.dorleNorProvider = dorleNorProvider;
  }

  @Override
  public DorleNorStateProvider get() {
    // Resolves the settings creator first, then the protection provider, then SyncSettings. The
    // constructor uses the creator at once to build the loggingEnabled setting flow.
    return newInstance(settingsProvider.get(), protectionProvider.get(), dorleNorProvider.get());
  }

  public static DorleNorStateProviderFactory create(
      Provider<SettingFlow.SettingFlowCreator> settingsProvider,
      Provider<ProtectionStateProvider> protectionProvider, Provider<SyncSettings> dorleNorProvider) {
    return new DorleNorStateProviderFactory(settingsProvider, protectionProvider, dorleNorProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold the three dependencies.
   */
  public static DorleNorStateProvider newInstance(SettingFlow.SettingFlowCreator settingsProvider,
      ProtectionStateProvider protectionProvider, SyncSettings dorleNorProvider) {
    return new DorleNorStateProvider(settingsProvider, protectionProvider, dorleNorProvider);
  }
}
