/*
 * Dagger Factory that obtains a CacheHolder from ClientModule. It wraps the LicenseSync provider
 * in a Lazy so the module decides when, if ever, a LicenseSync is requested.
 */
package app.client;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import license.LicenseSync;

import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientFactory implements Factory<CacheHolder> {
  public final ClientModule module;

  public final Provider<LicenseSync> sourceProvider;

  public ClientFactory(ClientModule module, Provider<LicenseSync> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CacheHolder get() {
    // DoubleCheck.lazy makes a new Lazy on each get(). That Lazy calls the provider at most once
    // and then caches the result.
    return provideClient(module, DoubleCheck.lazy(sourceProvider));
  }

  public static ClientFactory create(ClientModule module, Provider<LicenseSync> sourceProvider) {
    return new ClientFactory(module, sourceProvider);
  }

  public static CacheHolder provideClient(ClientModule instance,
      Lazy<LicenseSync> source) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideClient(source));
  }
}
