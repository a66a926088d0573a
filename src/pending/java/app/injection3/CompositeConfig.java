/*
 * Immutable pair of a SessionStore and a ScanConfig, both fixed at construction and exposed as
 * public fields.
 */
package app.injection3;

import app.riskcheck.countries.SessionStore;

public final class CompositeConfig {
   public final SessionStore sessionStore;
   public final ScanConfig scanConfig;

   public CompositeConfig(SessionStore sessionStore, ScanConfig scanConfig) {
      this.sessionStore = sessionStore;
      this.scanConfig = scanConfig;
   }
}
