/*
 * Dagger factory for CollectionLoader. get pulls a RuleSyncPresenter from the stored provider and
 * hands it to newInstance, so every get builds a new loader and nothing is cached here.
 */
package app.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import permission.status.RuleSyncPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestDependencyFactory implements Factory<CollectionLoader> {
  // Raw Provider whose result get casts. create is the typed entry point that ties it to
  // RuleSyncPresenter.
  public final Provider provider;

  public RequestDependencyFactory(Provider dependency) {
    this.provider = dependency;
  }

  @Override
  public CollectionLoader get() {
    return newInstance((RuleSyncPresenter) provider.get());
  }

  public static RequestDependencyFactory create(Provider<RuleSyncPresenter> dependency) {
    return new RequestDependencyFactory(dependency);
  }

  public static CollectionLoader newInstance(RuleSyncPresenter dependency) {
    return new CollectionLoader(dependency);
  }
}
