/*
 * Dagger factory that builds a PlaceholderResolver from eight providers. The constructor and
 * create only store the providers. get pulls one instance from each provider in constructor order
 * and passes them to newInstance, which calls the PlaceholderResolver constructor directly. get
 * itself does no caching, so each call builds a new resolver, and argument positions must match
 * PlaceholderResolver's constructor.
 */
package analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.association4.AssociationStatusReader;
import app.features.FeatureConfigDefaults;
import client.Client;
import client.KeySource;
import device2.Device;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceFactory implements Factory<PlaceholderResolver> {
  /**
   * Supplies FeatureConfigDefaults, the resolver's first constructor argument; settingsProvider
   * below supplies the second, ReportingProvider.
   */
  public final Provider<FeatureConfigDefaults> appProvider;

  public final Provider<ReportingProvider> settingsProvider;

  /**
   * Field names follow parameter position, not type: clientProvider supplies DeviceInfo,
   * sessionProvider Client, storageProvider KeySource, eventProvider AssociationStatusReader and
   * licenseProvider LocalizationServiceModule.
   */
  public final Provider<DeviceInfo> clientProvider;

  public final Provider<Client> sessionProvider;

  public final Provider<KeySource> storageProvider;

  public final Provider<AssociationStatusReader> eventProvider;

  /**
   * Supplies the seventh argument, Device.
   */
  public final Provider<Device> deviceProvider;

  public final Provider<LocalizationServiceModule> licenseProvider;

  public ServiceFactory(Provider<FeatureConfigDefaults> appProvider,
      Provider<ReportingProvider> settingsProvider, Provider<DeviceInfo> clientProvider,
      Provider<Client> sessionProvider, Provider<KeySource> storageProvider,
      Provider<AssociationStatusReader> eventProvider, Provider<Device> deviceProvider,
      Provider<LocalizationServiceModule> licenseProvider) {
    this.appProvider = appProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.eventProvider = eventProvider;
    this.deviceProvider = deviceProvider;
    this.licenseProvider = licenseProvider;
  }

  @Override
  public PlaceholderResolver get() {
    // Calls each provider's get exactly once per invocation, in argument order, so providers with
    // side effects run in that order. A provider that returns fresh objects gives each resolver
    // its own instance.
    return newInstance(appProvider.get(), settingsProvider.get(), clientProvider.get(), sessionProvider.get(), storageProvider.get(), eventProvider.get(), deviceProvider.get(), licenseProvider.get());
  }

  /**
   * Behaves the same as the constructor: the providers are stored without being called, so
   * dependencies are resolved only when get runs.
   */
  public static ServiceFactory create(Provider<FeatureConfigDefaults> appProvider,
      Provider<ReportingProvider> settingsProvider, Provider<DeviceInfo> clientProvider,
      Provider<Client> sessionProvider, Provider<KeySource> storageProvider,
      Provider<AssociationStatusReader> eventProvider, Provider<Device> deviceProvider,
      Provider<LocalizationServiceModule> licenseProvider) {
    return new ServiceFactory(appProvider, settingsProvider, clientProvider, sessionProvider, storageProvider, eventProvider, deviceProvider, licenseProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip providers. The argument order is
   * FeatureConfigDefaults, ReportingProvider, DeviceInfo, Client, KeySource,
   * AssociationStatusReader, Device, LocalizationServiceModule.
   */
  public static PlaceholderResolver newInstance(FeatureConfigDefaults app,
      ReportingProvider settings, DeviceInfo client, Client session, KeySource storage,
      AssociationStatusReader event, Device device, LocalizationServiceModule license) {
    return new PlaceholderResolver(app, settings, client, session, storage, event, device, license);
  }
}
