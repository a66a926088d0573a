/*
 * Builds ActivationProcessor objects for Dagger from providers of PushSubscriptionManager,
 * RequestSender and ResultDispatcher. get() resolves the three providers in that order and passes
 * the results to newInstance, which calls the ActivationProcessor constructor in the same order.
 * create and the constructor take the providers in that order too.
 */
package app.activation3;

import account.sync2.RequestSender;
import app.auth.flow.ResultDispatcher;
import app.sync2.PushSubscriptionManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionControllerFactory implements Factory<ActivationProcessor> {
  /**
   * The same PushSubscriptionManager type that HubExecutorFactory wraps; here it is the
   * processor's first argument.
   */
  public final Provider<PushSubscriptionManager> hubRepositoryProvider;

  public final Provider<RequestSender> configProvider;

  public final Provider<ResultDispatcher> tokenStorageProvider;

  public SessionControllerFactory(Provider<PushSubscriptionManager> hubRepositoryProvider,
      Provider<RequestSender> configProvider, Provider<ResultDispatcher> tokenStorageProvider) {
    this.hubRepositoryProvider = hubRepositoryProvider;
    this.configProvider = configProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public static SessionControllerFactory create(Provider<PushSubscriptionManager> hubRepositoryProvider,
      Provider<RequestSender> configProvider, Provider<ResultDispatcher> tokenStorageProvider) {
    return new SessionControllerFactory(hubRepositoryProvider, configProvider, tokenStorageProvider);
  }

  public static ActivationProcessor newInstance(PushSubscriptionManager hubRepository,
      RequestSender config, ResultDispatcher tokenStorage) {
    return new ActivationProcessor(hubRepository, config, tokenStorage);
  }

  @Override
  public ActivationProcessor get() {
    // One call per provider on each get(), and a new processor every time.
    return newInstance(hubRepositoryProvider.get(), configProvider.get(), tokenStorageProvider.get());
  }
}
