package app.connectivity;

import javax.inject.Provider;

/**
 * Written from its callers: the network availability that NetworkMonitor's DefaultNetworkCallback emits
 * (AVAILABLE on the default network's onAvailable, NOT_AVAILABLE on onLost/onUnavailable) and that
 * StateMapper reads, over the monitor NetworkStateFactory hands in (resolved lazily, as the factory keeps it).
 */
public final class NetworkState {
    public enum Availability {
        AVAILABLE,
        NOT_AVAILABLE
    }

    public final Provider<NetworkMonitor> monitorProvider;

    public NetworkState(Provider<NetworkMonitor> monitorProvider) {
        this.monitorProvider = monitorProvider;
    }
}
