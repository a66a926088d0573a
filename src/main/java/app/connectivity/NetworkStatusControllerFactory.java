/*
 * Dagger factory that wires a NetworkStatusController to a ConnectivityEventSource. Having no
 * scope, each get() resolves a source from the provider and returns a new controller, each with
 * its own subject starting at TRUE; create() and newInstance() are the static ways to build one.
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
public final class NetworkStatusControllerFactory implements Factory<NetworkStatusController> {
    public final Provider sourceProvider;

    public NetworkStatusControllerFactory(Provider source) {
        this.sourceProvider = source;
    }

    @Override
    public NetworkStatusController get() {
        return newInstance((ConnectivityEventSource) this.sourceProvider.get());
    }

    public static NetworkStatusControllerFactory create(Provider<ConnectivityEventSource> eventSourceProvider) {
        return new NetworkStatusControllerFactory(eventSourceProvider);
    }

    public static NetworkStatusController newInstance(ConnectivityEventSource connectivityEventSource) {
        return new NetworkStatusController(connectivityEventSource);
    }
}
