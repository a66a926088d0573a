/*
 * Dagger factory for ServerConfigProvider: get fetches the settings module, then the
 * feature-config defaults, and passes them to newInstance. Each call creates a provider with an
 * empty cache; the Singleton scope in the metadata is left to the wrapping component, which is
 * what lets one cached config be shared.
 */
package app.serverconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.features.FeatureConfigDefaults;
import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServerConfigProviderFactory implements Factory<ServerConfigProvider> {
   public final Provider connectionProvider;
   public final Provider settingsProvider;

   /**
    * Settings come first, matching create, though the fields are declared the other way round.
    */
   public ServerConfigProviderFactory(Provider settingsProvider, Provider connectionProvider) {
      this.settingsProvider = settingsProvider;
      this.connectionProvider = connectionProvider;
   }

   public static ServerConfigProviderFactory create(Provider<SettingsServiceModule> settingsProvider, Provider<FeatureConfigDefaults> connectionProvider) {
      return new ServerConfigProviderFactory(settingsProvider, connectionProvider);
   }

   public static ServerConfigProvider newInstance(SettingsServiceModule settings, FeatureConfigDefaults connectionProvider) {
      return new ServerConfigProvider(settings, connectionProvider);
   }

   @Override
   public ServerConfigProvider get() {
      return newInstance((SettingsServiceModule)this.settingsProvider.get(), (FeatureConfigDefaults)this.connectionProvider.get());
   }
}
