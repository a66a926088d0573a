/*
 * Connects Dagger to the Koin-managed NetworkMonitor: get calls AppComponent.provideNetworkMonitor
 * and passes the result through a null check.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.NetworkMonitor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  public final AppComponent component;

  public ProvideNetworkMonitorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public NetworkMonitor get() {
    // The component field is the only state. Each get re-enters the component, which performs a
    // new root-scope lookup.
    return proxyProvideNetworkMonitor(component);
  }

  public static ProvideNetworkMonitorFactory create(AppComponent component) {
    return new ProvideNetworkMonitorFactory(component);
  }

  public static NetworkMonitor proxyProvideNetworkMonitor(AppComponent instance) {
    // Throws a NullPointerException if the monitor resolved from Koin is null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkMonitor());
  }
}
