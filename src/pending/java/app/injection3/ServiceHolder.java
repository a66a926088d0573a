/*
 * Immutable wrapper around one ServiceSource, set in the constructor.
 */
package app.injection3;

import service.ServiceSource;

public final class ServiceHolder {
   public final ServiceSource source;

   public ServiceHolder(ServiceSource source) {
      this.source = source;
   }
}
