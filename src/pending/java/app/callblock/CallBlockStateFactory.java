/*
 * Dagger factory for CallBlockState: it stores providers for feature flags, settings, sync
 * controller and telephony info, and on get takes one value from each to build a new state through
 * newInstance.
 */
package app.callblock;

import app.features.FeatureConfigDefaults;
import app.sync4.SyncController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import device2.TelephonyInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CallBlockStateFactory implements Factory<CallBlockState> {
  public final Provider<FeatureConfigDefaults> featureFlagsProvider;

  public final Provider<SettingsServiceModule> preferencesProvider;

  public final Provider<SyncController> connectivityProvider;

  /**
   * Supplies the TelephonyInfo that the state receives as its userSettings argument.
   */
  public final Provider<TelephonyInfo> settingsProvider;

  public CallBlockStateFactory(Provider<FeatureConfigDefaults> featureFlagsProvider,
      Provider<SettingsServiceModule> preferencesProvider, Provider<SyncController> connectivityProvider,
      Provider<TelephonyInfo> settingsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityProvider = connectivityProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Builds a new CallBlockState on each call; any sharing of one instance is up to the caller.
   */
  @Override
  public CallBlockState get() {
    return newInstance(featureFlagsProvider.get(), preferencesProvider.get(), connectivityProvider.get(), settingsProvider.get());
  }

  /**
   * Same as the constructor; newInstance builds the state directly from ready values without
   * providers, in the order flags, settings, sync controller, telephony info.
   */
  public static CallBlockStateFactory create(Provider<FeatureConfigDefaults> featureFlagsProvider,
      Provider<SettingsServiceModule> preferencesProvider, Provider<SyncController> connectivityProvider,
      Provider<TelephonyInfo> settingsProvider) {
    return new CallBlockStateFactory(featureFlagsProvider, preferencesProvider, connectivityProvider, settingsProvider);
  }

  public static CallBlockState newInstance(FeatureConfigDefaults featureFlags,
      SettingsServiceModule preferences, SyncController connectivity, TelephonyInfo userSettings) {
    return new CallBlockState(featureFlags, preferences, connectivity, userSettings);
  }
}
