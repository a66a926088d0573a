/*
 * Supplies a ReferenceResolver to Dagger, built from a ReactiveStore. ProxyFactory and
 * RecordFactory in this package take ReferenceResolver through their providers.
 */
package app.hub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di6.ReactiveStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WifiCacheFactory implements Factory<ReferenceResolver> {
  public final Provider<ReactiveStore> contextProvider;

  public WifiCacheFactory(Provider<ReactiveStore> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReferenceResolver get() {
    // The ReactiveStore is fetched on every call, and each get constructs a separate
    // ReferenceResolver.
    return newInstance(contextProvider.get());
  }

  public static WifiCacheFactory create(Provider<ReactiveStore> contextProvider) {
    return new WifiCacheFactory(contextProvider);
  }

  public static ReferenceResolver newInstance(ReactiveStore context) {
    return new ReferenceResolver(context);
  }
}
