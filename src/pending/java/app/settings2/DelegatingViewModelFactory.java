/*
 * Dagger factory that builds a DelegatingViewModel around the ActivationHandler taken from
 * scopeProvider. create only stores the provider in a new factory; get reads the provider on each
 * call, so every call builds a fresh view model.
 */
package app.settings2;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DelegatingViewModelFactory implements Factory<DelegatingViewModel> {
  public final Provider<ActivationHandler> scopeProvider;

  public DelegatingViewModelFactory(Provider<ActivationHandler> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DelegatingViewModel get() {
    // A null from the provider makes the DelegatingViewModel constructor throw
    // NullPointerException.
    return newInstance(scopeProvider.get());
  }

  public static DelegatingViewModelFactory create(Provider<ActivationHandler> scopeProvider) {
    return new DelegatingViewModelFactory(scopeProvider);
  }

  // Lets callers build the view model from a ready handler without any provider.
  public static DelegatingViewModel newInstance(ActivationHandler scope) {
    return new DelegatingViewModel(scope);
  }
}
