/*
 * Dagger factory that creates a ScanConfig from four providers, one per constructor argument.
 * create() stores the providers without calling them; each get() queries all four in constructor
 * order and returns a new ScanConfig, and no scope is recorded, so repeated calls never share an
 * instance from this class.
 */
package app.injection3;

import app.riskcheck.countries.SafeCountriesUseCase;
import app.riskcheck.countries.SettingsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import network.NetworkClient;

import permission.PermissionEngine;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanConfigFactory implements Factory<ScanConfig> {
   public final Provider storeProvider;
   public final Provider networkProvider;
   public final Provider trackerProvider;
   /**
    * Supplies the SafeCountriesUseCase; the SettingsStore comes from storeProvider.
    */
   public final Provider settingsProvider;

   public ScanConfigFactory(Provider storeProvider, Provider networkProvider, Provider trackerProvider, Provider settingsProvider) {
      this.storeProvider = storeProvider;
      this.networkProvider = networkProvider;
      this.trackerProvider = trackerProvider;
      this.settingsProvider = settingsProvider;
   }

   public static ScanConfigFactory create(Provider<SettingsStore> storeProvider, Provider<NetworkClient> networkProvider, Provider<PermissionEngine> trackerProvider, Provider<SafeCountriesUseCase> settingsProvider) {
      return new ScanConfigFactory(storeProvider, networkProvider, trackerProvider, settingsProvider);
   }

   public static ScanConfig newInstance(SettingsStore store, NetworkClient network, PermissionEngine tracker, SafeCountriesUseCase settings) {
      return new ScanConfig(store, network, tracker, settings);
   }

   @Override
   public ScanConfig get() {
      // Because the fields are raw Provider types, a wrongly bound provider is only caught by
      // these casts when get() runs.
      return newInstance((SettingsStore)this.storeProvider.get(), (NetworkClient)this.networkProvider.get(), (PermissionEngine)this.trackerProvider.get(), (SafeCountriesUseCase)this.settingsProvider.get());
   }
}
