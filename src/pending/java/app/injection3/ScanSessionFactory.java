/*
 * Dagger factory that assembles a ScanSession from three providers: session store, settings store
 * and ScanConfig. Each get() resolves all three and constructs a new ScanSession, with no scope
 * recorded and nothing cached.
 */
package app.injection3;

import app.riskcheck.countries.SessionStore;
import app.riskcheck.countries.SettingsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanSessionFactory implements Factory<ScanSession> {
   public final Provider sessionStoreProvider;
   public final Provider settingsStoreProvider;
   public final Provider configProvider;

   public ScanSessionFactory(Provider sessionStoreProvider, Provider settingsStoreProvider, Provider configProvider) {
      this.sessionStoreProvider = sessionStoreProvider;
      this.settingsStoreProvider = settingsStoreProvider;
      this.configProvider = configProvider;
   }

   public static ScanSessionFactory create(Provider<SessionStore> sessionStoreProvider, Provider<SettingsStore> settingsStoreProvider, Provider<ScanConfig> configProvider) {
      return new ScanSessionFactory(sessionStoreProvider, settingsStoreProvider, configProvider);
   }

   public static ScanSession newInstance(SessionStore sessionStore, SettingsStore settingsStore, ScanConfig config) {
      return new ScanSession(sessionStore, settingsStore, config);
   }

   @Override
   public ScanSession get() {
      // Argument order must match the constructor: SessionStore, SettingsStore, then ScanConfig; a
      // mismatched provider fails at its cast with ClassCastException.
      return newInstance((SessionStore)this.sessionStoreProvider.get(), (SettingsStore)this.settingsStoreProvider.get(), (ScanConfig)this.configProvider.get());
   }
}
