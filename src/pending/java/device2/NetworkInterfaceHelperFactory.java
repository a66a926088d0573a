/*
 * Generated Dagger factory for NetworkInterfaceHelper. Each get() pulls a WifiManager and a
 * ConnectivityManager from the providers and builds a new helper, with nothing cached. create
 * wraps the two providers, and newInstance builds a helper directly from ready instances.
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
public final class NetworkInterfaceHelperFactory implements Factory<NetworkInterfaceHelper> {
  // Providers are stored as raw types, so get() casts their results to the manager types.
  public final dagger.internal.Provider wifiManagerProvider;

  public final dagger.internal.Provider connectivityManagerProvider;

  public NetworkInterfaceHelperFactory(dagger.internal.Provider wifiManagerProvider,
      dagger.internal.Provider connectivityManagerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkInterfaceHelper get() {
    // The argument order (Wi-Fi first, then connectivity) matches the helper's constructor.
    return newInstance((WifiManager) wifiManagerProvider.get(), (ConnectivityManager) connectivityManagerProvider.get());
  }

  public static NetworkInterfaceHelperFactory create(
      dagger.internal.Provider<WifiManager> wifiManagerProvider,
      dagger.internal.Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkInterfaceHelperFactory(wifiManagerProvider, connectivityManagerProvider);
  }

  public static NetworkInterfaceHelper newInstance(WifiManager wifiManager,
      ConnectivityManager connectivityManager) {
    return new NetworkInterfaceHelper(wifiManager, connectivityManager);
  }
}
