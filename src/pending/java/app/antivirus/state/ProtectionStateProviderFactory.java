/*
 * Supplies new ProtectionStateProvider objects to the injection graph from two injected providers,
 * one for the settings flow creator and one for availability. create only stores the providers;
 * get resolves both and passes them to newInstance, which calls the constructor.
 */
package app.antivirus.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import availability.AvailabilityProvider;

import settings.SettingFlow;

/**
 * get() does no caching itself: every call constructs a new ProtectionStateProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProtectionStateProviderFactory implements Factory<ProtectionStateProvider> {
  public final Provider<SettingFlow.SettingFlowCreator> settingsProvider;

  public final Provider<AvailabilityProvider> availabilityProvider;

  /**
   * Both fields are final, so a factory always resolves from the providers it was created with.
   */
  public ProtectionStateProviderFactory(Provider<SettingFlow.SettingFlowCreator> settingsProvider,
      Provider<AvailabilityProvider> availabilityProvider) {
    this.settingsProvider = settingsProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public ProtectionStateProvider get() {
    // Both dependencies are fetched at call time, not when the factory is created, so each
    // provider sees the current bindings.
    return newInstance(settingsProvider.get(), availabilityProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers stay unresolved until get runs.
   */
  public static ProtectionStateProviderFactory create(
      Provider<SettingFlow.SettingFlowCreator> settingsProvider,
      Provider<AvailabilityProvider> availabilityProvider) {
    return new ProtectionStateProviderFactory(settingsProvider, availabilityProvider);
  }

  /**
   * Takes dependencies that are already resolved; the order, settings creator then availability,
   * matches the ProtectionStateProvider constructor.
   */
  public static ProtectionStateProvider newInstance(SettingFlow.SettingFlowCreator settingsProvider,
      AvailabilityProvider availabilityProvider) {
    return new ProtectionStateProvider(settingsProvider, availabilityProvider);
  }
}
