/*
 * Builds a CacheHolder for Dagger. It resolves a ComponentStateSource eagerly, wraps the
 * LicenseSyncController provider in a Lazy, and passes both to ServiceModule.provideSession.
 * Because the controller stays lazy, it is not created together with the CacheHolder but only when
 * the holder first reads it.
 */
package injection3;

import app.feature.ComponentStateSource;
import app.inject3.LicenseSyncController;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionFactory implements Factory<CacheHolder> {
  public final ServiceModule module;

  public final Provider<ComponentStateSource> stateSourceProvider;

  public final Provider<LicenseSyncController> syncControllerProvider;

  public SessionFactory(ServiceModule module, Provider<ComponentStateSource> stateSourceProvider,
      Provider<LicenseSyncController> syncControllerProvider) {
    this.module = module;
    this.stateSourceProvider = stateSourceProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  @Override
  public CacheHolder get() {
    // The state source is fetched now, but the controller is only wrapped. DoubleCheck.lazy makes
    // the controller provider run at most once per returned Lazy and caches the result. A new Lazy
    // is made on each get, so separate CacheHolders do not share that cached controller.
    return proxyProvideSession(module, stateSourceProvider.get(), DoubleCheck.lazy(syncControllerProvider));
  }

  public static SessionFactory create(ServiceModule module,
      Provider<ComponentStateSource> stateSourceProvider, Provider<LicenseSyncController> syncControllerProvider) {
    return new SessionFactory(module, stateSourceProvider, syncControllerProvider);
  }

  public static CacheHolder proxyProvideSession(ServiceModule instance, ComponentStateSource stateSource,
      Lazy<LicenseSyncController> syncController) {
    // A null CacheHolder from the module causes a NullPointerException here, which keeps null out
    // of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideSession(stateSource, syncController));
  }
}
