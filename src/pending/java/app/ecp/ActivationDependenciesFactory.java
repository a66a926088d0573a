/*
 * Builds ActivationDependencies on request. Each get() call pulls one value from each of the three
 * stored providers, casts it to the expected type and passes the values to the constructor in the
 * order settings module, configuration, association view model. The static create and newInstance
 * methods offer the same two construction steps without needing an instance.
 */
package app.ecp;

import app.association.AssociationViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import deviceconfig.DeviceConfiguration;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivationDependenciesFactory implements Factory<ActivationDependencies> {
  /**
   * The providers are kept untyped, so get() must cast their results; a provider that yields
   * another type fails with ClassCastException when get() runs, not when the factory is built.
   */
  public final Provider statusNotifierProvider;

  public final Provider configurationProvider;

  public final Provider licenseStoreProvider;

  public ActivationDependenciesFactory(Provider statusNotifierProvider,
      Provider configurationProvider, Provider licenseStoreProvider) {
    this.statusNotifierProvider = statusNotifierProvider;
    this.configurationProvider = configurationProvider;
    this.licenseStoreProvider = licenseStoreProvider;
  }

  @Override
  public ActivationDependencies get() {
    // A new ActivationDependencies is built on every call, and no instance is cached here.
    return newInstance((SettingsServiceModule) statusNotifierProvider.get(), (DeviceConfiguration) configurationProvider.get(), (AssociationViewModel) licenseStoreProvider.get());
  }

  public static ActivationDependenciesFactory create(
      Provider<SettingsServiceModule> statusNotifierProvider,
      Provider<DeviceConfiguration> configurationProvider, Provider<AssociationViewModel> licenseStoreProvider) {
    return new ActivationDependenciesFactory(statusNotifierProvider, configurationProvider, licenseStoreProvider);
  }

  public static ActivationDependencies newInstance(SettingsServiceModule statusNotifier,
      DeviceConfiguration configuration, AssociationViewModel licenseStore) {
    return new ActivationDependencies(statusNotifier, configuration, licenseStore);
  }
}
