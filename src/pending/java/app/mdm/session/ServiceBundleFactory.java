/*
 * Dagger factory that builds a new ServiceBundle on each get() call. create wraps the providers in
 * a factory. newInstance builds the bundle directly from ready values, without any providers.
 */
package app.mdm.session;

import account.sync2.RequestSender;

import app.association4.AssociationStatusReader;
import app.di13.DependencyBundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceBundleFactory implements Factory<ServiceBundle> {
  /**
   * The three providers are stored as raw types. get() casts their values in the order reader,
   * bundle, sender.
   */
  public final Provider configProvider;

  public final Provider settingsProvider;

  public final Provider loggerProvider;

  public ServiceBundleFactory(Provider configProvider, Provider settingsProvider,
      Provider loggerProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ServiceBundle get() {
    return newInstance((AssociationStatusReader) configProvider.get(),
        (DependencyBundle) settingsProvider.get(), (RequestSender) loggerProvider.get());
  }

  public static ServiceBundleFactory create(Provider<AssociationStatusReader> configProvider,
      Provider<DependencyBundle> settingsProvider, Provider<RequestSender> loggerProvider) {
    return new ServiceBundleFactory(configProvider, settingsProvider, loggerProvider);
  }

  public static ServiceBundle newInstance(AssociationStatusReader config,
      DependencyBundle settings, RequestSender logger) {
    return new ServiceBundle(config, settings, logger);
  }
}
