/*
 * Builds a CacheHolder, passing the scan controller first and config second, the reverse of
 * createCodec's parameter order.
 */
package di.factory;

import antivirus.charger.ChargerConfig;
import app.feature.model.CacheHolder;
import dagger.Lazy;

public final class CodecModule {
   public final CacheHolder createCodec(ChargerConfig config, Lazy scanController) {
      return new CacheHolder(scanController, config);
   }
}
