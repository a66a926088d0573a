/*
 * Dagger factory that builds SystemUpdatesStatus from a settings-module provider and a clock
 * provider. On every call, get asks both providers for a value and passes them to newInstance, so
 * each call constructs a new report provider.
 */
package devicepolicy;

import clock.ClockProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SystemUpdatesStatusFactory implements Factory<SystemUpdatesStatus> {
  /**
   * Supplies the settings module, which becomes the first constructor argument; stateProvider
   * supplies the clock provider, which becomes the second.
   */
  public final Provider<SettingsServiceModule> policyProvider;

  public final Provider<ClockProvider> stateProvider;

  public SystemUpdatesStatusFactory(Provider<SettingsServiceModule> policyProvider,
      Provider<ClockProvider> stateProvider) {
    this.policyProvider = policyProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public SystemUpdatesStatus get() {
    return newInstance(policyProvider.get(), stateProvider.get());
  }

  public static SystemUpdatesStatusFactory create(Provider<SettingsServiceModule> policyProvider,
      Provider<ClockProvider> stateProvider) {
    return new SystemUpdatesStatusFactory(policyProvider, stateProvider);
  }

  /**
   * Builds directly from values already in hand, without going through the providers.
   */
  public static SystemUpdatesStatus newInstance(SettingsServiceModule settingsRepository,
      ClockProvider clockProvider) {
    return new SystemUpdatesStatus(settingsRepository, clockProvider);
  }
}
