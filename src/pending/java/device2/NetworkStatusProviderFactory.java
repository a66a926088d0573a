/*
 * Generated Dagger factory for NetworkStatusProvider. Each get() pulls the managers from their
 * providers and builds a new provider, with nothing cached. create wraps the providers, and
 * newInstance constructs directly from ready instances.
 */
package device2;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked","rawtypes"})
public final class NetworkStatusProviderFactory implements Factory<NetworkStatusProvider> {
  public final dagger.internal.Provider connectivityManagerProvider;

  public final dagger.internal.Provider wifiManagerProvider;

  public NetworkStatusProviderFactory(dagger.internal.Provider connectivityManagerProvider,
      dagger.internal.Provider wifiManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public NetworkStatusProvider get() {
    // The connectivity manager comes first here, which is the reverse of the interface-helper
    // factory, matching this constructor's parameter order.
    return newInstance((ConnectivityManager) connectivityManagerProvider.get(), (WifiManager) wifiManagerProvider.get());
  }

  public static NetworkStatusProviderFactory create(
      dagger.internal.Provider<ConnectivityManager> connectivityManagerProvider,
      dagger.internal.Provider<WifiManager> wifiManagerProvider) {
    return new NetworkStatusProviderFactory(connectivityManagerProvider, wifiManagerProvider);
  }

  public static NetworkStatusProvider newInstance(ConnectivityManager connectivityManager,
      WifiManager wifiManager) {
    return new NetworkStatusProvider(connectivityManager, wifiManager);
  }
}
