/*
 * Dagger factory that builds an OfflineLicenseStore from a LicenseGateway, a StoragePaths and a
 * ConfigProvider. On every call, get pulls one value from each of the three providers and passes
 * them to newInstance, which calls the constructor, so each call yields a new store. The arguments
 * go in the order gateway, settings, license, which matches the store's constructor parameters;
 * reordering them would mismatch the types.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import gateway.LicenseGateway;
import threading.ConfigProvider;
import storage2.StoragePaths;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivationCommandFactory implements Factory<OfflineLicenseStore> {
   public final Provider<LicenseGateway> gatewayProvider;

   public final Provider<StoragePaths> settingsProvider;

   public ActivationCommandFactory(Provider<LicenseGateway> gatewayProvider, Provider<StoragePaths> settingsProvider, Provider<ConfigProvider> licenseProvider) {
      this.gatewayProvider = gatewayProvider;
      this.settingsProvider = settingsProvider;
      this.licenseProvider = licenseProvider;
   }

   /**
    * Declared after the constructor, but as a final field it is still assigned there like the
    * others; it supplies the ConfigProvider.
    */
   public final Provider<ConfigProvider> licenseProvider;

   public static ActivationCommandFactory create(Provider<LicenseGateway> gatewayProvider, Provider<StoragePaths> settingsProvider, Provider<ConfigProvider> licenseProvider) {
      return new ActivationCommandFactory(gatewayProvider, settingsProvider, licenseProvider);
   }

   public static OfflineLicenseStore newInstance(LicenseGateway gateway, StoragePaths paths, ConfigProvider preferences) {
      return new OfflineLicenseStore(gateway, paths, preferences);
   }

   @Override
   public OfflineLicenseStore get() {
      return newInstance((LicenseGateway)this.gatewayProvider.get(), (StoragePaths)this.settingsProvider.get(), (ConfigProvider)this.licenseProvider.get());
   }
}
