/*
 * Dagger factory that creates a new RegisterRedirectViewModel on each get(), resolving its single
 * ActivationHandler provider at that moment.
 */
package app.login;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterRedirectViewModelFactory implements Factory<RegisterRedirectViewModel> {
  public final Provider<ActivationHandler> provider;

  /**
   * Keeps the provider unresolved until get() is called.
   */
  public RegisterRedirectViewModelFactory(Provider<ActivationHandler> provider) {
    this.provider = provider;
  }

  @Override
  public RegisterRedirectViewModel get() {
    return newInstance(provider.get());
  }

  public static RegisterRedirectViewModelFactory create(Provider<ActivationHandler> provider) {
    return new RegisterRedirectViewModelFactory(provider);
  }

  /**
   * Builds the view model from an already-resolved delegate, bypassing the provider.
   */
  public static RegisterRedirectViewModel newInstance(ActivationHandler delegate) {
    return new RegisterRedirectViewModel(delegate);
  }
}
