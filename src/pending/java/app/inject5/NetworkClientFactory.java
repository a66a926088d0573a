/*
 * Adapts AppComponent's root-scope lookup of NetworkClient into a Dagger Factory. Each get
 * re-queries Koin, so whether callers share one NetworkClient depends on how Koin defines it, not
 * on this factory.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import network.NetworkClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkClientFactory implements Factory<NetworkClient> {
    public final AppComponent component;

    public NetworkClientFactory(AppComponent component) {
        this.component = component;
    }

    public static NetworkClientFactory create(AppComponent component) {
        return new NetworkClientFactory(component);
    }

    public static NetworkClient provideChecked(AppComponent component) {
        // Throws NullPointerException through checkNotNullFromProvides if the lookup yields null.
        return Preconditions.checkNotNullFromProvides(component.getNetworkClient());
    }

    public NetworkClient provide() {
        return provideChecked(component);
    }

    @Override
    public NetworkClient get() {
        return provide();
    }
}
