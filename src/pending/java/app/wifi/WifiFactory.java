/*
 * Builds WifiConnectionManager instances for Dagger from five providers: a Context, a
 * NetworkStatusProvider, a ConnectivityEventSource, PermissionRequirements and a
 * PermissionRepository. get asks each provider for a value at call time and passes the values in
 * constructor order to newInstance, which calls the constructor directly. create wraps the
 * providers in a new factory without resolving them. The Singleton scope and ApplicationContext
 * qualifier are recorded as annotations, yet get itself builds a new manager on every call. The
 * constructor subscribes each new manager to connectivity events and a permission request, so
 * every get registers fresh listeners.
 */
package app.wifi;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.connectivity.ConnectivityEventSource;
import app.permission3.PermissionRequirements;
import app.permissions2.PermissionRepository;
import device2.NetworkStatusProvider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class WifiFactory implements Factory<WifiConnectionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkStatusProvider> policyProvider;

  /**
   * Supplies the ConnectivityEventSource whose events cause a refresh.
   */
  public final Provider<ConnectivityEventSource> settingsProvider;

  /**
   * Supplies the requirements from which the fine location permission is taken.
   */
  public final Provider<PermissionRequirements> accessProvider;

  /**
   * Supplies the repository used to request that permission.
   */
  public final Provider<PermissionRepository> infoProvider;

  public WifiFactory(Provider<Context> contextProvider,
      Provider<NetworkStatusProvider> policyProvider,
      Provider<ConnectivityEventSource> settingsProvider,
      Provider<PermissionRequirements> accessProvider,
      Provider<PermissionRepository> infoProvider) {
    this.contextProvider = contextProvider;
    this.policyProvider = policyProvider;
    this.settingsProvider = settingsProvider;
    this.accessProvider = accessProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public WifiConnectionManager get() {
    // Each provider is asked exactly once per call, in constructor parameter order.
    return newInstance(contextProvider.get(), policyProvider.get(), settingsProvider.get(), accessProvider.get(), infoProvider.get());
  }

  public static WifiFactory create(Provider<Context> contextProvider,
      Provider<NetworkStatusProvider> policyProvider,
      Provider<ConnectivityEventSource> settingsProvider,
      Provider<PermissionRequirements> accessProvider,
      Provider<PermissionRepository> infoProvider) {
    return new WifiFactory(contextProvider, policyProvider, settingsProvider, accessProvider, infoProvider);
  }

  public static WifiConnectionManager newInstance(Context context,
      NetworkStatusProvider wifiPolicy, ConnectivityEventSource connectivitySource,
      PermissionRequirements permissions, PermissionRepository permissionRepository) {
    return new WifiConnectionManager(context, wifiPolicy, connectivitySource, permissions, permissionRepository);
  }
}
