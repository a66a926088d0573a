/*
 * Dagger factory that assembles a CompositeConfig from a SessionStore and a ScanConfig fetched
 * from its two providers. Each get() builds a new instance; no scope is recorded, so nothing is
 * cached here.
 */
package app.injection3;

import app.riskcheck.countries.SessionStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompositeConfigFactory implements Factory<CompositeConfig> {
   public final Provider sessionStoreProvider;
   public final Provider scanConfigProvider;

   public CompositeConfigFactory(Provider sessionStoreProvider, Provider scanConfigProvider) {
      this.sessionStoreProvider = sessionStoreProvider;
      this.scanConfigProvider = scanConfigProvider;
   }

   public static CompositeConfigFactory create(Provider<SessionStore> sessionStoreProvider, Provider<ScanConfig> scanConfigProvider) {
      return new CompositeConfigFactory(sessionStoreProvider, scanConfigProvider);
   }

   public static CompositeConfig newInstance(SessionStore sessionStore, ScanConfig scanConfig) {
      return new CompositeConfig(sessionStore, scanConfig);
   }

   @Override
   public CompositeConfig get() {
      // Casts follow the create() parameter order: the first provider must yield a SessionStore,
      // the second a ScanConfig.
      return newInstance((SessionStore)this.sessionStoreProvider.get(), (ScanConfig)this.scanConfigProvider.get());
   }
}
