/*
 * Dagger factory that builds RequestFactory instances. get() pulls an executor and a network
 * status provider from the two providers on each call and hands them to newInstance, so every
 * get() yields a new RequestFactory. create() only wraps the providers and builds nothing until
 * get() is called.
 */
package endpoint.request;

import app.command2.NativeCommandExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.NetworkStatusProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestFactoryProvider implements Factory<RequestFactory> {
  /**
   * Supplies the NativeCommandExecutor that RequestFactory stores as config.
   */
  public final Provider<NativeCommandExecutor> settingsProvider;

  /**
   * Supplies the NetworkStatusProvider that RequestFactory stores as dispatcher and reads DNS
   * servers from.
   */
  public final Provider<NetworkStatusProvider> dispatcherProvider;

  public RequestFactoryProvider(Provider<NativeCommandExecutor> settingsProvider,
      Provider<NetworkStatusProvider> dispatcherProvider) {
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RequestFactory get() {
    return newInstance(settingsProvider.get(), dispatcherProvider.get());
  }

  public static RequestFactoryProvider create(Provider<NativeCommandExecutor> settingsProvider,
      Provider<NetworkStatusProvider> dispatcherProvider) {
    return new RequestFactoryProvider(settingsProvider, dispatcherProvider);
  }

  public static RequestFactory newInstance(NativeCommandExecutor settings,
      NetworkStatusProvider dispatcher) {
    return new RequestFactory(settings, dispatcher);
  }
}
