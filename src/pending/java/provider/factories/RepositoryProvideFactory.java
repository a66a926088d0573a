/*
 * Dagger factory for a Repository. get() takes a RepositoryDataSource from providerProvider and
 * hands it to ActivationModule.provideRepository through proxyProvideRepository. No scope is
 * declared, so every get() asks the module again. create() builds the factory, and the static
 * proxy lets component code call the module directly.
 */
package provider.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import util.checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import datasource.RepositoryDataSource;

import repository.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryProvideFactory implements Factory<Repository> {
  public final ActivationModule module;

  public final Provider<RepositoryDataSource> providerProvider;

  public RepositoryProvideFactory(ActivationModule module,
      Provider<RepositoryDataSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Repository get() {
    // The data source is resolved before the module call, on every get().
    return proxyProvideRepository(module, providerProvider.get());
  }

  public static RepositoryProvideFactory create(ActivationModule module,
      Provider<RepositoryDataSource> providerProvider) {
    return new RepositoryProvideFactory(module, providerProvider);
  }

  public static Repository proxyProvideRepository(ActivationModule instance,
      RepositoryDataSource provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(provider));
  }
}
