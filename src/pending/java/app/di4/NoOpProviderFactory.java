/*
 * Dagger factory that supplies a variantapi.Provider from EndpointModule.provideNoOpProvider,
 * which returns the shared NoOpProvider.INSTANCE. Every get therefore yields the same object, even
 * though this factory caches nothing.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import variantapi.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpProviderFactory implements Factory<Provider> {
  public final EndpointModule module;

  public NoOpProviderFactory(EndpointModule module) {
    this.module = module;
  }

  @Override
  public Provider get() {
    return provideNoOpProvider(module);
  }

  public static NoOpProviderFactory create(EndpointModule module) {
    return new NoOpProviderFactory(module);
  }

  public static Provider provideNoOpProvider(EndpointModule module) {
    // INSTANCE is a static final field set to a new object, so this check always passes.
    return Preconditions.checkNotNullFromProvides(module.provideNoOpProvider());
  }
}
