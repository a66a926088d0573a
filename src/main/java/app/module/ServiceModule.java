package app.module;

import app.feature.ActiveStateSource;
import app.feature.model.CacheHolder;
import dagger.Lazy;

public final class ServiceModule {
   /**
    * Passes the Lazy on without calling get.
    */
   public final CacheHolder provideService(Lazy sessionObserver) {
      return new CacheHolder(sessionObserver, new ActiveStateSource());
   }
}
