/*
 * Dagger factory that builds a LoginViewModel from four providers. It resolves each provider on
 * every get() call and passes the results by position to newInstance, so callers receive a fresh
 * view model every time.
 */
package app.login;

import app.auth.flow.Resolver;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import resolvers.StringResolver;
import tracking.KeyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionStateFactory implements Factory<LoginViewModel> {
  public final Provider<StringResolver> configProvider;

  public final Provider<KeyProvider> analyticsProvider;

  public final Provider<Resolver> pricingProvider;

  public final Provider<ActivationHandler> sessionProvider;

  /**
   * Keeps the providers unresolved until get() runs.
   */
  public SessionStateFactory(Provider<StringResolver> configProvider,
      Provider<KeyProvider> analyticsProvider, Provider<Resolver> pricingProvider,
      Provider<ActivationHandler> sessionProvider) {
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.pricingProvider = pricingProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers resolve left to right. An exception from one stops the remaining resolutions, and
    // no view model is returned.
    return newInstance(configProvider.get(), analyticsProvider.get(), pricingProvider.get(), sessionProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static SessionStateFactory create(Provider<StringResolver> configProvider,
      Provider<KeyProvider> analyticsProvider, Provider<Resolver> pricingProvider,
      Provider<ActivationHandler> sessionProvider) {
    return new SessionStateFactory(configProvider, analyticsProvider, pricingProvider, sessionProvider);
  }

  /**
   * Constructs directly from resolved dependencies. The argument order must match LoginViewModel's
   * constructor.
   */
  public static LoginViewModel newInstance(StringResolver config, KeyProvider analytics,
      Resolver pricing, ActivationHandler session) {
    return new LoginViewModel(config, analytics, pricing, session);
  }
}
