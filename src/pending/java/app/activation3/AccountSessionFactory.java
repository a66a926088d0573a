/*
 * Builds ActivationFlow objects for Dagger from four providers of RequestSender, ResultDispatcher,
 * FlowHelper and PushNotificationRelay. get() resolves each provider in that order and passes the
 * values to newInstance, which calls the ActivationFlow constructor with the same argument order.
 * The field and parameter names do not match their types, so the type, not the name, decides which
 * slot a dependency fills.
 */
package app.activation3;

import account.sync2.RequestSender;
import app.auth.flow.ResultDispatcher;
import app.flow2.FlowHelper;
import app.sync2.PushNotificationRelay;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountSessionFactory implements Factory<ActivationFlow> {
  public final Provider<RequestSender> configProvider;

  public final Provider<ResultDispatcher> tokenStorageProvider;

  public final Provider<FlowHelper> activationRepositoryProvider;

  public final Provider<PushNotificationRelay> accountRepositoryProvider;

  public AccountSessionFactory(Provider<RequestSender> configProvider,
      Provider<ResultDispatcher> tokenStorageProvider, Provider<FlowHelper> activationRepositoryProvider,
      Provider<PushNotificationRelay> accountRepositoryProvider) {
    this.configProvider = configProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.activationRepositoryProvider = activationRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static AccountSessionFactory create(Provider<RequestSender> configProvider,
      Provider<ResultDispatcher> tokenStorageProvider, Provider<FlowHelper> activationRepositoryProvider,
      Provider<PushNotificationRelay> accountRepositoryProvider) {
    // Argument order must match the constructor's declared order; all four provider types differ,
    // so a swapped pair would fail to compile rather than wire the wrong object.
    return new AccountSessionFactory(configProvider, tokenStorageProvider, activationRepositoryProvider, accountRepositoryProvider);
  }

  public static ActivationFlow newInstance(RequestSender config, ResultDispatcher tokenStorage,
      FlowHelper activationRepository, PushNotificationRelay accountRepository) {
    return new ActivationFlow(config, tokenStorage, activationRepository, accountRepository);
  }

  @Override
  public ActivationFlow get() {
    // Each provider is called once per get(), and a new ActivationFlow is built each time.
    return newInstance(configProvider.get(), tokenStorageProvider.get(), activationRepositoryProvider.get(), accountRepositoryProvider.get());
  }
}
