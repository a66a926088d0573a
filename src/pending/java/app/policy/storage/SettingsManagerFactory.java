/*
 * Supplies SettingsManager instances to a Dagger component. The component passes six providers to
 * create or the constructor, which only stores them. Each get call then resolves those providers
 * and hands the results to newInstance, which calls the SettingsManager constructor with them. The
 * providers are held in final fields, so every get draws from the same six providers, and
 * newInstance can be called on its own when plain instances are already at hand.
 */
package app.policy.storage;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import defaults.DefaultSettingsStore;
import passwordprotection.PasswordLockController;
import settings.SettingClassRegistry;

/**
 * Each get() builds a new SettingsManager. The singleton scope is only recorded as metadata for
 * the component to act on.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SettingsManagerFactory implements Factory<SettingsManager> {
  public final Provider<DefaultSettingsStore> defaultStoreProvider;

  public final Provider<MigratingPolicyStore> policyStoreProvider;

  public final Provider<PreferenceStoreProvider> localStoreProvider;

  public final Provider<ModificationTracker> sourceResolverProvider;

  public final Provider<SettingClassRegistry> categoryProviderProvider;

  /**
   * Unlike the other five, this provider is never called inside get; it is wrapped in a new Lazy
   * per manager, and that Lazy caches its first result, so one manager always sees one lock
   * controller.
   */
  public final Provider<PasswordLockController> featureFlagsProvider;

  /**
   * No provider is called here, so building the factory does not need any dependency to be ready
   * yet.
   */
  public SettingsManagerFactory(Provider<DefaultSettingsStore> defaultStoreProvider,
      Provider<MigratingPolicyStore> policyStoreProvider,
      Provider<PreferenceStoreProvider> localStoreProvider,
      Provider<ModificationTracker> sourceResolverProvider,
      Provider<SettingClassRegistry> categoryProviderProvider,
      Provider<PasswordLockController> featureFlagsProvider) {
    this.defaultStoreProvider = defaultStoreProvider;
    this.policyStoreProvider = policyStoreProvider;
    this.localStoreProvider = localStoreProvider;
    this.sourceResolverProvider = sourceResolverProvider;
    this.categoryProviderProvider = categoryProviderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public SettingsManager get() {
    // The five store and registry dependencies are resolved now. The lock controller is passed as
    // a Lazy and is only obtained when lock state is first read.
    return newInstance(defaultStoreProvider.get(), policyStoreProvider.get(), localStoreProvider.get(), sourceResolverProvider.get(), categoryProviderProvider.get(), DoubleCheck.lazy(featureFlagsProvider));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static SettingsManagerFactory create(Provider<DefaultSettingsStore> defaultStoreProvider,
      Provider<MigratingPolicyStore> policyStoreProvider,
      Provider<PreferenceStoreProvider> localStoreProvider,
      Provider<ModificationTracker> sourceResolverProvider,
      Provider<SettingClassRegistry> categoryProviderProvider,
      Provider<PasswordLockController> featureFlagsProvider) {
    return new SettingsManagerFactory(defaultStoreProvider, policyStoreProvider, localStoreProvider, sourceResolverProvider, categoryProviderProvider, featureFlagsProvider);
  }

  /**
   * Lets callers build a SettingsManager from plain instances, with arguments in constructor
   * order.
   */
  public static SettingsManager newInstance(DefaultSettingsStore defaultStore,
      MigratingPolicyStore policyStore, PreferenceStoreProvider localStore,
      ModificationTracker sourceResolver, SettingClassRegistry categoryProvider,
      Lazy<PasswordLockController> featureFlags) {
    // Each call yields a new manager with its own repository wrappers, router, notifier and change
    // subject, so listeners added to one manager are not seen by another.
    return new SettingsManager(defaultStore, policyStore, localStore, sourceResolver, categoryProvider, featureFlags);
  }
}
