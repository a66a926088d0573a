/*
 * Dagger factory that builds a NetworkState from a Provider of NetworkMonitor rather than from a
 * monitor instance. This factory never calls get() on that provider, so when a monitor is actually
 * created is left to NetworkState.
 */
package app.connectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkStateFactory implements Factory<NetworkState> {
    public final Provider providerFactory;

    public NetworkStateFactory(Provider monitors) {
        this.providerFactory = monitors;
    }

    // The provider itself is handed over, so the monitor is resolved lazily.
    @Override
    public NetworkState get() {
        return newInstance(this.providerFactory);
    }

    public static NetworkStateFactory create(Provider<NetworkMonitor> monitorProvider) {
        return new NetworkStateFactory(monitorProvider);
    }

    public static NetworkState newInstance(javax.inject.Provider appMonitorProvider) {
        return new NetworkState(appMonitorProvider);
    }
}
