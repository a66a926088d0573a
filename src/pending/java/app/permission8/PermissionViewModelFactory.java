/*
 * Builds PermissionViewModel instances for Dagger from the two providers held in its final fields.
 */
package app.permission8;

import app.permissions3.WebFeature;

import coordination.Coordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionViewModelFactory implements Factory<PermissionViewModel> {
  public final Provider<WebFeature> handleProvider;

  public final Provider<Coordinator> repositoryProvider;

  public PermissionViewModelFactory(Provider<WebFeature> handleProvider,
      Provider<Coordinator> repositoryProvider) {
    this.handleProvider = handleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves both providers afresh and creates a new view model, so no instance is
   * cached here.
   */
  @Override
  public PermissionViewModel get() {
    return newInstance(handleProvider.get(), repositoryProvider.get());
  }

  public static PermissionViewModelFactory create(Provider<WebFeature> handleProvider,
      Provider<Coordinator> repositoryProvider) {
    return new PermissionViewModelFactory(handleProvider, repositoryProvider);
  }

  /**
   * Static path that needs no providers; get funnels through it, so construction happens in one
   * place.
   */
  public static PermissionViewModel newInstance(WebFeature handle, Coordinator repository) {
    return new PermissionViewModel(handle, repository);
  }
}
