package app.module;

import cache.CacheHolder;
import cache.CacheHolders;
import dagger.Lazy;

public final class ServiceModule {
   /**
    * Passes the Lazy on without calling get, leaving resolution to CacheHolders.
    */
   public final CacheHolder provideService(Lazy sessionObserver) {
      return CacheHolders.provideCacheHolder(sessionObserver);
   }
}
