/*
 * Dagger factory for NetworkMonitor whose Singleton scope metadata leaves caching to the
 * component, since get() itself builds a new monitor from the ConnectivityManager provider on
 * every call. create() wraps a typed provider and newInstance() builds from a resolved manager.
 */
package app.connectivity;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
    public final Provider managerProvider;

    public NetworkMonitorFactory(Provider systemManagers) {
        this.managerProvider = systemManagers;
    }

    @Override
    public NetworkMonitor get() {
        // The cast relies on the provider yielding a ConnectivityManager.
        return newInstance((ConnectivityManager) this.managerProvider.get());
    }

    public static NetworkMonitorFactory create(Provider<ConnectivityManager> connectivityProvider) {
        return new NetworkMonitorFactory(connectivityProvider);
    }

    public static NetworkMonitor newInstance(ConnectivityManager connectivityManager) {
        return new NetworkMonitor(connectivityManager);
    }
}
