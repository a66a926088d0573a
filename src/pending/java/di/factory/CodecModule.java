package di.factory;

import antivirus.charger.ChargerConfig;
import cache.CacheHolder;
import cache.CacheHolderFactory;
import dagger.Lazy;

public final class CodecModule {
   /**
    * The factory takes its arguments in the opposite order: scanController first, then config.
    */
   public final CacheHolder createCodec(ChargerConfig config, Lazy scanController) {
      return CacheHolderFactory.create(scanController, config);
   }
}
