/*
 * Supplies AntiphishingStateProvider instances by pulling each of three dependencies from its own
 * Provider and passing them to the constructor. create and the constructor only store the
 * providers. get resolves all three on each call and routes construction through newInstance,
 * which code already holding the dependencies can call directly.
 */
package antiphishing7;

import app.antiphishing2.ProtectionStateMonitor;

import app.antivirus.state.ProtectionStateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Dagger factory for the singleton-scoped provider. get() itself builds a new instance on every
 * call, so caching comes from the scope, not from this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AntiphishingStateProviderFactory implements Factory<AntiphishingStateProvider> {
  public final Provider<SettingsServiceModule> settingsProvider;

  public final Provider<ProtectionStateMonitor> connectivityProvider;

  public final Provider<ProtectionStateProvider> browserRepositoryProvider;

  /**
   * Stores the providers without checking them, so a null provider fails only when get is called.
   */
  public AntiphishingStateProviderFactory(
      Provider<SettingsServiceModule> settingsProvider,
      Provider<ProtectionStateMonitor> connectivityProvider,
      Provider<ProtectionStateProvider> browserRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.browserRepositoryProvider = browserRepositoryProvider;
  }

  @Override
  public AntiphishingStateProvider get() {
    // Java evaluates the three get calls left to right before newInstance runs, so a failing
    // provider stops construction before the constructor's null checks.
    return newInstance(
        settingsProvider.get(), connectivityProvider.get(), browserRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it exists as a static entry point with the same argument order.
   */
  public static AntiphishingStateProviderFactory create(
      Provider<SettingsServiceModule> settingsProvider,
      Provider<ProtectionStateMonitor> connectivityProvider,
      Provider<ProtectionStateProvider> browserRepositoryProvider) {
    return new AntiphishingStateProviderFactory(
        settingsProvider, connectivityProvider, browserRepositoryProvider);
  }

  /**
   * Arguments follow constructor order: settings, the ProtectionStateMonitor, then the
   * ProtectionStateProvider. The constructor rejects null for each.
   */
  public static AntiphishingStateProvider newInstance(
      SettingsServiceModule settings,
      ProtectionStateMonitor connectivity,
      ProtectionStateProvider browserRepository) {
    return new AntiphishingStateProvider(settings, connectivity, browserRepository);
  }
}
