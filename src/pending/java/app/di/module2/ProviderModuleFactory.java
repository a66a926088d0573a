/*
 * Dagger factory that yields CacheHolder instances through ProviderModule. get() wraps the
 * license-feature provider in a DoubleCheck lazy and passes it to the module. The provider is
 * asked only on the first lazy read, and that value is reused for later reads. The module's result
 * is then checked for null.
 */
package app.di.module2;

import activation4.LicenseFeature;

import app.feature.model.CacheHolder;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModuleFactory implements Factory<CacheHolder> {
  public final ProviderModule module;

  public final Provider<LicenseFeature> contextProvider;

  public ProviderModuleFactory(ProviderModule module, Provider<LicenseFeature> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheHolder get() {
    return provide(module, DoubleCheck.lazy(contextProvider));
  }

  public static ProviderModuleFactory create(ProviderModule module,
      Provider<LicenseFeature> contextProvider) {
    return new ProviderModuleFactory(module, contextProvider);
  }

  public static CacheHolder provide(ProviderModule instance, Lazy context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because a
    // non-nullable provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provide(context));
  }
}
