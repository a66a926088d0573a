/*
 * Dagger factory that builds a ConnectivityEventSource from two providers. Because it carries no
 * scope, get() resolves an EventSource and a Network on every call and returns a new instance each
 * time; create() wraps typed providers, and newInstance() builds from values already resolved.
 */
package app.connectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di10.EventSource;
import com.quanorix.commoncore.androidapi.Network;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectivityEventSourceFactory implements Factory<ConnectivityEventSource> {
    public final Provider contextProvider;
    public final Provider sourceProvider;

    public ConnectivityEventSourceFactory(Provider context, Provider source) {
        this.contextProvider = context;
        this.sourceProvider = source;
    }

    @Override
    public ConnectivityEventSource get() {
        // The casts rely on contextProvider yielding an EventSource and sourceProvider a Network;
        // a mismatched binding fails here with ClassCastException.
        return newInstance((EventSource) this.contextProvider.get(), (Network) this.sourceProvider.get());
    }

    public static ConnectivityEventSourceFactory create(Provider<EventSource> appContextProvider, Provider<Network> statusProvider) {
        return new ConnectivityEventSourceFactory(appContextProvider, statusProvider);
    }

    public static ConnectivityEventSource newInstance(EventSource appContext, Network networkStatusProvider) {
        return new ConnectivityEventSource(appContext, networkStatusProvider);
    }
}
