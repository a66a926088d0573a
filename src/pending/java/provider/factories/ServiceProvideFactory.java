/*
 * Dagger factory for an ActivationStateSource. get() takes an ActiveStateObserver from
 * providerProvider and hands it to ActivationModule.provideService through proxyProvideService. No
 * scope is declared here, so each get() calls the module again. create() builds the factory, and
 * the static proxy lets component code call the module directly.
 */
package provider.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import util.checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import activation2.ActivationStateSource;

import state.active.ActiveStateObserver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceProvideFactory implements Factory<ActivationStateSource> {
  public final ActivationModule module;

  public final Provider<ActiveStateObserver> providerProvider;

  public ServiceProvideFactory(ActivationModule module,
      Provider<ActiveStateObserver> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ActivationStateSource get() {
    // The observer is resolved on every call, before the module method runs.
    return proxyProvideService(module, providerProvider.get());
  }

  public static ServiceProvideFactory create(ActivationModule module,
      Provider<ActiveStateObserver> providerProvider) {
    return new ServiceProvideFactory(module, providerProvider);
  }

  public static ActivationStateSource proxyProvideService(ActivationModule instance,
      ActiveStateObserver provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideService(provider));
  }
}
