/*
 * Supplies HubExecutor objects for Dagger: get() takes a PushSubscriptionManager from the stored
 * provider and passes it to newInstance, which wraps it in a new HubExecutor. create mirrors the
 * constructor, and newInstance builds an executor from a manager already at hand.
 */
package app.activation3;

import app.sync2.PushSubscriptionManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HubExecutorFactory implements Factory<HubExecutor> {
  public final Provider<PushSubscriptionManager> hubRepositoryProvider;

  public HubExecutorFactory(Provider<PushSubscriptionManager> hubRepositoryProvider) {
    this.hubRepositoryProvider = hubRepositoryProvider;
  }

  public static HubExecutorFactory create(Provider<PushSubscriptionManager> hubRepositoryProvider) {
    return new HubExecutorFactory(hubRepositoryProvider);
  }

  public static HubExecutor newInstance(PushSubscriptionManager hubRepository) {
    return new HubExecutor(hubRepository);
  }

  @Override
  public HubExecutor get() {
    // A new HubExecutor is made on every call.
    return newInstance(hubRepositoryProvider.get());
  }
}
