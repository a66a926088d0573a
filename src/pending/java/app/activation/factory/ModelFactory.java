/*
 * Dagger factory that builds an ActivationRunner from a PushSubscriptionManager, a RequestSender
 * and a ResultDispatcher, each supplied by its own provider. get resolves all three on every call
 * and passes them to newInstance in that order. The field called create holds the
 * PushSubscriptionManager provider. It is distinct from the static create method, which only wraps
 * providers in a new factory.
 */
package app.activation.factory;

import account.sync2.RequestSender;
import app.auth.flow.ResultDispatcher;
import app.sync2.PushSubscriptionManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ModelFactory implements Factory<ActivationRunner> {
  public final Provider<PushSubscriptionManager> create;

  public final Provider<RequestSender> settingsProvider;

  public final Provider<ResultDispatcher> configProvider;

  public ModelFactory(Provider<PushSubscriptionManager> create, Provider<RequestSender> settingsProvider,
      Provider<ResultDispatcher> configProvider) {
    this.create = create;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ActivationRunner get() {
    // No scope is declared, so each call returns a new runner.
    return newInstance(create.get(), settingsProvider.get(), configProvider.get());
  }

  public static ModelFactory create(Provider<PushSubscriptionManager> create,
      Provider<RequestSender> settingsProvider, Provider<ResultDispatcher> configProvider) {
    return new ModelFactory(create, settingsProvider, configProvider);
  }

  public static ActivationRunner newInstance(PushSubscriptionManager create,
      RequestSender settingsProvider, ResultDispatcher configProvider) {
    return new ActivationRunner(create, settingsProvider, configProvider);
  }
}
