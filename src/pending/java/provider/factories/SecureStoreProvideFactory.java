/*
 * Dagger factory for a CacheHolder made by ActivationModule.provideSecureStore. Each get()
 * resolves a ChainedActivationState and a FeatureEnabledChecker right away. The PromoteSyncAction
 * provider is wrapped in DoubleCheck.lazy, so the action is built only on first use and then kept
 * by that holder. The static create() and proxyProvideSecureStore let component code build the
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

import activation2.ChainedActivationState;
import activation2.PromoteSyncAction;

import antivirus.feature.enabled.FeatureEnabledChecker;

import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecureStoreProvideFactory implements Factory<CacheHolder> {
  public final ActivationModule module;

  public final Provider<ChainedActivationState> storeProvider;

  /**
   * Wrapped lazily in get(), unlike the store and checker providers, which are called at once.
   */
  public final Provider<PromoteSyncAction> contextProvider;

  public final Provider<FeatureEnabledChecker> recordProvider;

  public SecureStoreProvideFactory(ActivationModule module,
      Provider<ChainedActivationState> storeProvider,
      Provider<PromoteSyncAction> contextProvider,
      Provider<FeatureEnabledChecker> recordProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
    this.recordProvider = recordProvider;
  }

  @Override
  public CacheHolder get() {
    // A fresh Lazy is built per call, so each holder caches its own PromoteSyncAction unless the
    // provider hands out a shared one.
    return proxyProvideSecureStore(module, storeProvider.get(), DoubleCheck.lazy(contextProvider), recordProvider.get());
  }

  public static SecureStoreProvideFactory create(ActivationModule module,
      Provider<ChainedActivationState> storeProvider,
      Provider<PromoteSyncAction> contextProvider,
      Provider<FeatureEnabledChecker> recordProvider) {
    return new SecureStoreProvideFactory(module, storeProvider, contextProvider, recordProvider);
  }

  public static CacheHolder proxyProvideSecureStore(ActivationModule instance,
      ChainedActivationState store, Lazy<PromoteSyncAction> context, FeatureEnabledChecker record) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecureStore(store, context, record));
  }
}
