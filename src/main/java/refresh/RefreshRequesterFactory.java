/*
 * Dagger factory for RefreshRequester. Each get call asks the held provider for a RefreshTrigger
 * and passes it to the static newInstance, so every get builds a new requester. The static create
 * and newInstance methods let callers build the factory, or a requester, without holding a factory
 * instance.
 */
package refresh;

import app.refresh.worker.RefreshTrigger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshRequesterFactory implements Factory<RefreshRequester> {
  public final Provider<RefreshTrigger> providerProvider;

  public RefreshRequesterFactory(Provider<RefreshTrigger> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RefreshRequester get() {
    // The provider is queried on every call, so whether requesters share one trigger depends on
    // what that provider returns.
    return newInstance(providerProvider.get());
  }

  public static RefreshRequesterFactory create(Provider<RefreshTrigger> providerProvider) {
    return new RefreshRequesterFactory(providerProvider);
  }

  public static RefreshRequester newInstance(RefreshTrigger provider) {
    return new RefreshRequester(provider);
  }
}
