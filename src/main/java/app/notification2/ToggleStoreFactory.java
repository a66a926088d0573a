/*
 * Dagger factory for ProtectionToggleStore: get takes a settings module from the provider and
 * passes it to newInstance, producing a new store per call. The Singleton scope in the metadata is
 * left to the wrapping component, which matters because separate stores would each hold their own
 * state flow.
 */
package app.notification2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ToggleStoreFactory implements Factory<ProtectionToggleStore> {
   public final Provider settingsProvider;

   public ToggleStoreFactory(Provider settingsProvider) {
      this.settingsProvider = settingsProvider;
   }

   public static ToggleStoreFactory create(Provider<SettingsServiceModule> settingsProvider) {
      return new ToggleStoreFactory(settingsProvider);
   }

   public static ProtectionToggleStore newInstance(SettingsServiceModule settings) {
      return new ProtectionToggleStore(settings);
   }

   @Override
   public ProtectionToggleStore get() {
      return newInstance((SettingsServiceModule)this.settingsProvider.get());
   }
}
