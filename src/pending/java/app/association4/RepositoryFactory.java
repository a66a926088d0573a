/*
 * Dagger factory that builds a DeviceNameResolver from a NameFetcher supplied by an injected
 * provider. get() asks the provider for a fetcher and hands it to newInstance, which constructs
 * the resolver directly; create only wraps a provider in a new factory. The scope metadata names
 * no scope, so each get() call yields a fresh resolver.
 */
package app.association4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device.info.NameFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<DeviceNameResolver> {
  public final Provider<NameFetcher> provider;

  public RepositoryFactory(Provider<NameFetcher> provider) {
    this.provider = provider;
  }

  @Override
  public DeviceNameResolver get() {
    return newInstance(provider.get());
  }

  public static RepositoryFactory create(Provider<NameFetcher> provider) {
    return new RepositoryFactory(provider);
  }

  public static DeviceNameResolver newInstance(NameFetcher nameFetcher) {
    return new DeviceNameResolver(nameFetcher);
  }
}
