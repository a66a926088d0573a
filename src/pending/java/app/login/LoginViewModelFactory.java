/*
 * Dagger factory that creates a LoginViewModel2 from five providers. It resolves each provider
 * anew on every get() call and passes the results by position to newInstance. Because the
 * LoginViewModel2 constructor asks its ServiceLocator for a SocialLoginScreen, building through
 * this factory also performs that lookup each time.
 */
package app.login;

import app.auth.flow.Resolver;
import app.rules2.ActivationHandler;
import app.rules2.ServiceLocator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import resolvers.AuthUseCase;
import tracking.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModelFactory implements Factory<LoginViewModel2> {
  public final Provider<ServiceLocator> authProvider;

  public final Provider<KeyProvider> analyticsProvider;

  public final Provider<AuthUseCase> loginUseCaseProvider;

  public final Provider<Resolver> validatorProvider;

  public final Provider<ActivationHandler> repositoryProvider;

  /**
   * Only stores the providers; nothing is resolved at construction.
   */
  public LoginViewModelFactory(Provider<ServiceLocator> authProvider,
      Provider<KeyProvider> analyticsProvider, Provider<AuthUseCase> loginUseCaseProvider,
      Provider<Resolver> validatorProvider, Provider<ActivationHandler> repositoryProvider) {
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.validatorProvider = validatorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel2 get() {
    // Providers are resolved in parameter order, and each call returns a new view model rather
    // than a cached one.
    return newInstance(authProvider.get(), analyticsProvider.get(), loginUseCaseProvider.get(), validatorProvider.get(), repositoryProvider.get());
  }

  public static LoginViewModelFactory create(Provider<ServiceLocator> authProvider,
      Provider<KeyProvider> analyticsProvider, Provider<AuthUseCase> loginUseCaseProvider,
      Provider<Resolver> validatorProvider, Provider<ActivationHandler> repositoryProvider) {
    return new LoginViewModelFactory(authProvider, analyticsProvider, loginUseCaseProvider, validatorProvider, repositoryProvider);
  }

  /**
   * Builds directly from resolved dependencies, skipping the providers. The argument order must
   * match LoginViewModel2's constructor.
   */
  public static LoginViewModel2 newInstance(ServiceLocator auth, KeyProvider analytics,
      AuthUseCase loginUseCase, Resolver validator, ActivationHandler repository) {
    return new LoginViewModel2(auth, analytics, loginUseCase, validator, repository);
  }
}
