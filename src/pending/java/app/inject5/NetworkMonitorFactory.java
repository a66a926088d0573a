/*
 * Provides NetworkMonitor to Dagger by forwarding every get through provide and provideChecked to
 * AppComponent.getNetworkMonitor, which resolves it from the Koin root scope.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import network.NetworkMonitor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
    public final AppComponent component;

    public NetworkMonitorFactory(AppComponent component) {
        this.component = component;
    }

    public static NetworkMonitorFactory create(AppComponent component) {
        return new NetworkMonitorFactory(component);
    }

    public static NetworkMonitor provideChecked(AppComponent component) {
        // A missing Koin definition fails inside the component getter; a null instance fails here
        // with NullPointerException.
        return Preconditions.checkNotNullFromProvides(component.getNetworkMonitor());
    }

    public NetworkMonitor provide() {
        return provideChecked(component);
    }

    @Override
    public NetworkMonitor get() {
        return provide();
    }
}
