package app.antivirus.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import availability.AvailabilityProvider;

import settings.SettingFlow;

/**
 * get() does no caching itself: every call constructs a new ProtectionStateProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProtectionStateProviderFactory implements f_2<ProtectionStateProvider> {
  public final l_2<SettingFlow.SettingFlowCreator> settingsProvider;

  public final l_2<AvailabilityProvider> availabilityProvider;

  public ProtectionStateProviderFactory(l_2<SettingFlow.SettingFlowCreator> settingsProvider,
      l_2<AvailabilityProvider> availabilityProvider) {
    this.settingsProvider = settingsProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public ProtectionStateProvider get() {
    // Both dependencies are fetched at call time, not when the factory is created, so each
    // provider sees the current bindings.
    return newInstance(settingsProvider.get(), availabilityProvider.get());
  }

  public static ProtectionStateProviderFactory create(
      l_2<SettingFlow.SettingFlowCreator> settingsProvider,
      l_2<AvailabilityProvider> availabilityProvider) {
    return new ProtectionStateProviderFactory(settingsProvider, availabilityProvider);
  }

  public static ProtectionStateProvider newInstance(SettingFlow.SettingFlowCreator settingsProvider,
      AvailabilityProvider availabilityProvider) {
    return new ProtectionStateProvider(settingsProvider, availabilityProvider);
  }
}
