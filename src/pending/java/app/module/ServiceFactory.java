/*
 * Dagger factory that produces CacheHolder by delegating to ServiceModule.provideService, with the
 * SessionObserver supplied as a Lazy.
 */
package app.module;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.browser2.SessionObserver;
import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<CacheHolder> {
   public final Provider<SessionObserver> dependencyProvider;
   public final ServiceModule module;
   public ServiceFactory(ServiceModule module, Provider<SessionObserver> dependencyProvider) {
      this.module = module;
      this.dependencyProvider = dependencyProvider;
   }

   public CacheHolder get() {
      // DoubleCheck.lazy makes a new memoizing wrapper on each get, so the SessionObserver
      // provider is not called until that Lazy's get runs, and then at most once per wrapper.
      return provideService(this.module, DoubleCheck.lazy(this.dependencyProvider));
   }

   public static ServiceFactory create(ServiceModule module, Provider<SessionObserver> dependencyProvider) {
      return new ServiceFactory(module, dependencyProvider);
   }

   public static CacheHolder provideService(ServiceModule module, Lazy sessionObserver) {
      // checkNotNullFromProvides throws if the module method returns null.
      return (CacheHolder) Preconditions.checkNotNullFromProvides(module.provideService(sessionObserver));
   }
}
