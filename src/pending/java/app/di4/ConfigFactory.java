/*
 * Dagger factory that exposes an EulaRepository by resolving an EulaRepositoryImpl from its
 * provider and passing it through AppProvidesModule.asLogger. Nothing is kept between calls, so
 * each get resolves the implementation again and calls the module again.
 */
package app.di4;

import consent.EulaRepository;
import consent.EulaRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigFactory implements Factory<EulaRepository> {
  public final AppProvidesModule module;

  public final Provider<EulaRepositoryImpl> repositoryProvider;

  public ConfigFactory(AppProvidesModule module,
      Provider<EulaRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EulaRepository get() {
    return provideConfig(module, repositoryProvider.get());
  }

  public static ConfigFactory create(AppProvidesModule module,
      Provider<EulaRepositoryImpl> repositoryProvider) {
    return new ConfigFactory(module, repositoryProvider);
  }

  public static EulaRepository provideConfig(AppProvidesModule module, EulaRepositoryImpl repository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.asLogger(repository));
  }
}
