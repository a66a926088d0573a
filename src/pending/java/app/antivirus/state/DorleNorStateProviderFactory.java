package app.antivirus.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import mdm.settings.SyncSettings;

import settings.SettingFlow;

/**
 * get() builds a new DorleNorStateProvider on every call. The protection provider comes from its
 * own provider, so sharing depends on how that is bound.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DorleNorStateProviderFactory implements f_2<DorleNorStateProvider> {
  public final l_2<SettingFlow.SettingFlowCreator> settingsProvider;

  public final l_2<ProtectionStateProvider> protectionProvider;

  public final l_2<SyncSettings> dorleNorProvider;

  public DorleNorStateProviderFactory(l_2<SettingFlow.SettingFlowCreator> settingsProvider,
      l_2<ProtectionStateProvider> protectionProvider, l_2<SyncSettings> dorleNorProvider) {
    this.settingsProvider = settingsProvider;
    this.protectionProvider = protectionProvider;
    this.dorleNorProvider = dorleNorProvider;
  }

  @Override
  public DorleNorStateProvider get() {
    // Argument order must match the constructor: settings creator, protection provider, then sync
    // settings.
    return newInstance(settingsProvider.get(), protectionProvider.get(), dorleNorProvider.get());
  }

  public static DorleNorStateProviderFactory create(
      l_2<SettingFlow.SettingFlowCreator> settingsProvider,
      l_2<ProtectionStateProvider> protectionProvider, l_2<SyncSettings> dorleNorProvider) {
    return new DorleNorStateProviderFactory(settingsProvider, protectionProvider, dorleNorProvider);
  }

  public static DorleNorStateProvider newInstance(SettingFlow.SettingFlowCreator settingsProvider,
      ProtectionStateProvider protectionProvider, SyncSettings dorleNorProvider) {
    return new DorleNorStateProvider(settingsProvider, protectionProvider, dorleNorProvider);
  }
}
