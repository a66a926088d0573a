/*
 * Supplies FeatureConfigDefaults from FeatureDefaultsModule.provideDefaults, given a ConfigLoader
 * resolved from argumentProvider. The static provideSingletonService throws a NullPointerException
 * if the module returns null. ScopeMetadata records a javax.inject.Singleton scope, yet get()
 * builds the defaults again on each call. Sharing one instance therefore depends on the component
 * wrapping this factory in a caching provider.
 */
package app.di4;

import app.config5.ConfigLoader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.features.FeatureConfigDefaults;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class SingletonServiceFactory implements Factory<FeatureConfigDefaults> {
  public final FeatureDefaultsModule module;

  // Resolved only when get() runs, immediately before the module is called.
  public final Provider<ConfigLoader> argumentProvider;

  public SingletonServiceFactory(FeatureDefaultsModule module,
      Provider<ConfigLoader> argumentProvider) {
    this.module = module;
    this.argumentProvider = argumentProvider;
  }

  @Override
  public FeatureConfigDefaults get() {
    return provideSingletonService(module, argumentProvider.get());
  }

  public static SingletonServiceFactory create(FeatureDefaultsModule module,
      Provider<ConfigLoader> argumentProvider) {
    return new SingletonServiceFactory(module, argumentProvider);
  }

  public static FeatureConfigDefaults provideSingletonService(FeatureDefaultsModule module,
      ConfigLoader configLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaults(configLoader));
  }
}
