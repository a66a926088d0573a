/*
 * Immutable bundle of a settings store, a network client, a permission engine and a safe-countries
 * use case, all fixed at construction; the tracker field holds the PermissionEngine and settings
 * holds the SafeCountriesUseCase.
 */
package app.injection3;

import app.riskcheck.countries.SafeCountriesUseCase;
import app.riskcheck.countries.SettingsStore;

import network.NetworkClient;

import permission.PermissionEngine;

public final class ScanConfig {
   public final SettingsStore store;
   public final NetworkClient network;
   public final PermissionEngine tracker;
   public final SafeCountriesUseCase settings;

   public ScanConfig(SettingsStore store, NetworkClient network, PermissionEngine tracker, SafeCountriesUseCase settings) {
      this.store = store;
      this.network = network;
      this.tracker = tracker;
      this.settings = settings;
   }
}
