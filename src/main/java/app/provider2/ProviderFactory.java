/*
 * Dagger factory for an ItemProvider that ProviderModule builds around an AppMonitor provider. No
 * scoping applies: each get calls provideInstance, and ProviderModule.provide returns a new
 * ItemProvider wrapping the same underlying provider.
 */
package app.provider2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.monitoring.AppMonitor;
import sets.ItemProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderFactory implements Factory<ItemProvider> {
  public final Provider provider;
  public final ProviderModule module;

  public ProviderFactory(ProviderModule module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ItemProvider get() {
    return provideInstance(module, provider);
  }

  /**
   * Takes a Provider<AppMonitor>, but the field holds it untyped.
   */
  public static ProviderFactory create(ProviderModule module, Provider<AppMonitor> item) {
    return new ProviderFactory(module, item);
  }

  public static ItemProvider provideInstance(ProviderModule module, javax.inject.Provider appProvider) {
    // Throws if the module returns null, so get never hands out a null ItemProvider.
    return Preconditions.checkNotNullFromProvides(module.provide(appProvider));
  }
}
