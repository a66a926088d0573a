/*
 * Builds UrlResolver instances for dependency injection from six providers held by the factory.
 * create() or the constructor only stores the providers; each get() call reads one value from
 * every provider and passes them to newInstance(), which calls the UrlResolver constructor. The
 * factory keeps no other state, so get() can be called any number of times, and each call builds a
 * new resolver.
 */
package app.payload.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.NetworkStatusProvider;

import flow.FlowTuning;

import threading.ConfigProvider;

import redirect.RedirectTracker;

import app.time.TimeSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PayloadServiceFactory implements Factory<UrlResolver> {
  /**
   * The six provider fields are final and set once by the constructor; in this class only get()
   * reads them.
   */
  public final Provider<FlowTuning> settingsProvider;

  public final Provider<TimeSource> clockProvider;

  public final Provider<RedirectTracker> loggerProvider;

  public final Provider<NetworkStatusProvider> networkProvider;

  public final Provider<VerdictCache> storageProvider;

  public final Provider<ConfigProvider> tokenProvider;

  /**
   * The providers are stored without being called, so creating the factory builds none of the
   * dependencies.
   */
  public PayloadServiceFactory(Provider<FlowTuning> settingsProvider,
      Provider<TimeSource> clockProvider, Provider<RedirectTracker> loggerProvider,
      Provider<NetworkStatusProvider> networkProvider, Provider<VerdictCache> storageProvider,
      Provider<ConfigProvider> tokenProvider) {
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public UrlResolver get() {
    // Each dependency is fetched from its provider on every call, so any sharing or caching of
    // those instances is left to the providers themselves.
    return newInstance(settingsProvider.get(), clockProvider.get(), loggerProvider.get(), networkProvider.get(), storageProvider.get(), tokenProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are passed through in the same order.
   */
  public static PayloadServiceFactory create(
      Provider<FlowTuning> settingsProvider, Provider<TimeSource> clockProvider,
      Provider<RedirectTracker> loggerProvider, Provider<NetworkStatusProvider> networkProvider,
      Provider<VerdictCache> storageProvider, Provider<ConfigProvider> tokenProvider) {
    return new PayloadServiceFactory(settingsProvider, clockProvider, loggerProvider, networkProvider, storageProvider, tokenProvider);
  }

  /**
   * This is the direct construction path used by get(). Code outside the component can pass ready
   * instances here without wrapping them in providers.
   */
  public static UrlResolver newInstance(FlowTuning settings,
      TimeSource clock, RedirectTracker logger, NetworkStatusProvider network, VerdictCache storage,
      ConfigProvider token) {
    // Arguments are positional, so their order must match the UrlResolver constructor's
    // parameters.
    return new UrlResolver(settings, clock, logger, network, storage, token);
  }
}
