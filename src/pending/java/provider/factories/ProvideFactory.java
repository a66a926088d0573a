/*
 * Dagger factory that builds a CacheHolder by calling ActivationModule.provide with a
 * PendingContinuationTokenState, a lazily resolved ActivationRetryAction and a
 * FeatureEnabledChecker. Each get() draws the state and the checker from their providers directly.
 * The retry-action provider is wrapped in DoubleCheck.lazy, so that action is created only when
 * the holder first needs it. create() and the static proxyProvide let component code build the
 * factory or call the module without one.
 */
package provider.factories;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import util.checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import activation2.ActivationRetryAction;
import activation2.PendingContinuationTokenState;

import antivirus.feature.enabled.FeatureEnabledChecker;

import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideFactory implements Factory<CacheHolder> {
  public final ActivationModule module;

  public final Provider<PendingContinuationTokenState> providerProvider;

  /**
   * Only this provider is wrapped lazily; the other two are resolved eagerly on every get().
   */
  public final Provider<ActivationRetryAction> contextProvider;

  public final Provider<FeatureEnabledChecker> recordProvider;

  public ProvideFactory(ActivationModule module,
      Provider<PendingContinuationTokenState> providerProvider,
      Provider<ActivationRetryAction> contextProvider,
      Provider<FeatureEnabledChecker> recordProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.contextProvider = contextProvider;
    this.recordProvider = recordProvider;
  }

  @Override
  public CacheHolder get() {
    // Argument order must match proxyProvide's parameters. Because a new Lazy is made per call,
    // holders from separate calls each cache their own retry action.
    return proxyProvide(module, providerProvider.get(), DoubleCheck.lazy(contextProvider), recordProvider.get());
  }

  public static ProvideFactory create(ActivationModule module,
      Provider<PendingContinuationTokenState> providerProvider,
      Provider<ActivationRetryAction> contextProvider,
      Provider<FeatureEnabledChecker> recordProvider) {
    return new ProvideFactory(module, providerProvider, contextProvider, recordProvider);
  }

  public static CacheHolder proxyProvide(ActivationModule instance,
      PendingContinuationTokenState provider, Lazy<ActivationRetryAction> context,
      FeatureEnabledChecker record) {
    return Preconditions.checkNotNullFromProvides(instance.provide(provider, context, record));
  }
}
