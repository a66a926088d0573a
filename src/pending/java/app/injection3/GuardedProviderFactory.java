/*
 * Dagger factory that wraps a Guard from its single provider into a new GuardedProvider on every
 * get() call, with no scope and no caching.
 */
package app.injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


import security.Guard;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GuardedProviderFactory implements Factory<GuardedProvider> {
   public final Provider guardProvider;

   public GuardedProviderFactory(Provider guardProvider) {
      this.guardProvider = guardProvider;
   }

   public static GuardedProviderFactory create(Provider<Guard> guardProvider) {
      return new GuardedProviderFactory(guardProvider);
   }

   public static GuardedProvider newInstance(Guard guard) {
      return new GuardedProvider(guard);
   }

   @Override
   public GuardedProvider get() {
      // The Guard is fetched anew on each call, so any reuse depends on how the guard provider is
      // bound.
      return newInstance((Guard) this.guardProvider.get());
   }
}
