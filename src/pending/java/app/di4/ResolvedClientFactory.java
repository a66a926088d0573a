/*
 * Supplies a CacheHolder that pairs a ProtectionStateMonitor with a deferred
 * AntiphishingController, through BindingUtils.bindStateMonitor. get() resolves the monitor at
 * once but wraps contextProvider in DoubleCheck.lazy. The controller is therefore created only
 * when that Lazy is first read, and the Lazy caches it afterwards. Each get() makes a new Lazy. No
 * module instance is held, because the binding calls the static helper directly.
 */
package app.di4;

import app.antiphishing2.AntiphishingController;
import app.antiphishing2.ProtectionStateMonitor;
import app.feature.model.CacheHolder;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ResolvedClientFactory implements Factory<CacheHolder> {
  public final Provider<ProtectionStateMonitor> clientProvider;

  public final Provider<AntiphishingController> contextProvider;

  public ResolvedClientFactory(Provider<ProtectionStateMonitor> clientProvider,
      Provider<AntiphishingController> contextProvider) {
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheHolder get() {
    return provideResolvedClient(clientProvider.get(), DoubleCheck.lazy(contextProvider));
  }

  public static ResolvedClientFactory create(Provider<ProtectionStateMonitor> clientProvider,
      Provider<AntiphishingController> contextProvider) {
    return new ResolvedClientFactory(clientProvider, contextProvider);
  }

  public static CacheHolder provideResolvedClient(ProtectionStateMonitor client,
      Lazy<AntiphishingController> context) {
    // bindStateMonitor always returns a newly built CacheHolder, so the null check cannot fail for
    // this call.
    return Preconditions.checkNotNullFromProvides(BindingUtils.bindStateMonitor(client, context));
  }
}
