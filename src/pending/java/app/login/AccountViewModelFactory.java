/*
 * Dagger factory that builds an AccountViewModel from four providers; get pulls a value from each
 * provider and passes them to newInstance, which calls the view model constructor in the same
 * order.
 */
package app.login;

import app.account.AccountRepository;
import app.analytics.KeyProvider;
import app.auth.flow.Resolver;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AccountViewModel.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AccountViewModelFactory implements Factory<AccountViewModel> {
  /**
   * Supplies the AccountRepository, the constructor's first argument; repositoryProvider supplies
   * the KeyProvider settings and navigatorProvider the Resolver resources.
   */
  public final Provider<AccountRepository> stateProvider;

  public final Provider<KeyProvider> repositoryProvider;

  public final Provider<Resolver> navigatorProvider;

  public final Provider<ActivationHandler> delegateProvider;

  public AccountViewModelFactory(Provider<AccountRepository> stateProvider,
      Provider<KeyProvider> repositoryProvider, Provider<Resolver> navigatorProvider,
      Provider<ActivationHandler> delegateProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AccountViewModel get() {
    // Nothing is cached here: each call queries every provider and constructs a new
    // AccountViewModel, whose constructor starts it in the InputsRequired state with empty
    // credentials.
    return newInstance(stateProvider.get(), repositoryProvider.get(), navigatorProvider.get(), delegateProvider.get());
  }

  public static AccountViewModelFactory create(Provider<AccountRepository> stateProvider,
      Provider<KeyProvider> repositoryProvider, Provider<Resolver> navigatorProvider,
      Provider<ActivationHandler> delegateProvider) {
    // Only stores the providers; none of them is read until get is called.
    return new AccountViewModelFactory(stateProvider, repositoryProvider, navigatorProvider, delegateProvider);
  }

  public static AccountViewModel newInstance(AccountRepository repository, KeyProvider settings,
      Resolver resources, ActivationHandler delegate) {
    // Static entry point so the view model can be built from already resolved values, without
    // providers.
    return new AccountViewModel(repository, settings, resources, delegate);
  }
}
