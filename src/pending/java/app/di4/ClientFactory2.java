/*
 * Dagger factory that builds a CacheHolder through BindingUtils.provideSecureClient from a
 * ProtectionStateMonitor and a VerdictCache. get resolves the monitor eagerly on each call. The
 * cache provider is wrapped in DoubleCheck.lazy, so the cache is resolved only when the client
 * first reads it, and at most once per Lazy. Each get creates a separate Lazy.
 */
package app.di4;

import app.antiphishing2.ProtectionStateMonitor;
import app.payload.di.VerdictCache;
import app.feature.model.CacheHolder;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ClientFactory2 implements Factory<CacheHolder> {
  public final Provider<ProtectionStateMonitor> providerA;

  public final Provider<VerdictCache> providerB;

  public ClientFactory2(Provider<ProtectionStateMonitor> providerA,
      Provider<VerdictCache> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  @Override
  public CacheHolder get() {
    return provideClient(providerA.get(), DoubleCheck.lazy(providerB));
  }

  public static ClientFactory2 create(Provider<ProtectionStateMonitor> providerA,
      Provider<VerdictCache> providerB) {
    return new ClientFactory2(providerA, providerB);
  }

  public static CacheHolder provideClient(ProtectionStateMonitor providerA,
      Lazy<VerdictCache> providerB) {
    // A null from provideSecureClient is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BindingUtils.provideSecureClient(providerA, providerB));
  }
}
