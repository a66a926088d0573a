/*
 * Dagger factory that builds a PendingResultRouter from a RouterDependencies provider. The
 * Singleton scope is only recorded as metadata here, and get builds a new router on each call.
 * Sharing one router, and with it its maps of pending callbacks and results, therefore relies on
 * the component caching the instance.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PendingResultRouterFactory implements Factory<PendingResultRouter> {
  public final Provider<PendingResultRouter.RouterDependencies> providerProvider;

  public PendingResultRouterFactory(Provider<PendingResultRouter.RouterDependencies> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PendingResultRouter get() {
    return newInstance(providerProvider.get());
  }

  public static PendingResultRouterFactory create(
      Provider<PendingResultRouter.RouterDependencies> providerProvider) {
    return new PendingResultRouterFactory(providerProvider);
  }

  public static PendingResultRouter newInstance(PendingResultRouter.RouterDependencies dependencies) {
    return new PendingResultRouter(dependencies);
  }
}
