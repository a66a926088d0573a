/*
 * Dagger factory that builds a ConfigurationSettingObserver from a ModificationTracker, a
 * SettingsManager and a PasswordLockController. get resolves the three providers and hands them to
 * newInstance, which calls the observer constructor in that order. create is the static way to
 * wrap the providers in a factory.
 */
package app.policy.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import passwordprotection.PasswordLockController;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ConfigurationSettingObserverFactory implements Factory<ConfigurationSettingObserver> {
  public final Provider<ModificationTracker> modificationTrackerProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<PasswordLockController> passwordLockControllerProvider;

  public ConfigurationSettingObserverFactory(Provider<ModificationTracker> modificationTrackerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PasswordLockController> passwordLockControllerProvider) {
    this.modificationTrackerProvider = modificationTrackerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.passwordLockControllerProvider = passwordLockControllerProvider;
  }

  @Override
  public ConfigurationSettingObserver get() {
    // No scope is declared, so each call builds a new observer around whatever instances the
    // providers return at that moment.
    return newInstance(modificationTrackerProvider.get(), settingsManagerProvider.get(), passwordLockControllerProvider.get());
  }

  public static ConfigurationSettingObserverFactory create(
      Provider<ModificationTracker> modificationTrackerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PasswordLockController> passwordLockControllerProvider) {
    return new ConfigurationSettingObserverFactory(modificationTrackerProvider, settingsManagerProvider, passwordLockControllerProvider);
  }

  /**
   * Parameter order matches the observer constructor: tracker, then settings manager, then lock
   * controller.
   */
  public static ConfigurationSettingObserver newInstance(ModificationTracker modificationTracker,
      SettingsManager settingsManager, PasswordLockController passwordLockController) {
    return new ConfigurationSettingObserver(modificationTracker, settingsManager, passwordLockController);
  }
}
