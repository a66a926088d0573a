/*
 * Supplies a SessionTracker.Factory to Dagger, built from a ReferenceResolver that is pulled from
 * the stored provider on each get call.
 */
package app.hub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProxyFactory implements Factory<SessionTracker.Factory> {
  public final Provider<ReferenceResolver> cacheProvider;

  public ProxyFactory(Provider<ReferenceResolver> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SessionTracker.Factory get() {
    // Each call asks the provider again and builds a new SessionTracker.Factory, so no instance is
    // kept in this class.
    return newInstance(cacheProvider.get());
  }

  public static ProxyFactory create(Provider<ReferenceResolver> cacheProvider) {
    return new ProxyFactory(cacheProvider);
  }

  public static SessionTracker.Factory newInstance(ReferenceResolver cache) {
    return new SessionTracker.Factory(cache);
  }
}
