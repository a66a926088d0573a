/*
 * Singleton that returns the DiContainer obtained from the RuntimeUtils dispatcher context.
 */
package app.util2;

import container.core.DiContainer;

public final class CacheHolder {
   public static final CacheHolder INSTANCE = new CacheHolder();

   public final DiContainer getSharedValue() {
      return RuntimeUtils.INSTANCE.getDispatcher().get();
   }
}
