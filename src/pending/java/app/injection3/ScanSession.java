/*
 * Immutable grouping of a session store, a settings store and a ScanConfig, all assigned once in
 * the constructor and exposed directly as public final fields.
 */
package app.injection3;

import app.riskcheck.countries.SessionStore;
import app.riskcheck.countries.SettingsStore;

public final class ScanSession {
   public final SessionStore sessionStore;
   public final SettingsStore settingsStore;
   public final ScanConfig config;

   public ScanSession(SessionStore sessionStore, SettingsStore settingsStore, ScanConfig config) {
      this.sessionStore = sessionStore;
      this.settingsStore = settingsStore;
      this.config = config;
   }
}
