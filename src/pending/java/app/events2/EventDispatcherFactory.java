/*
 * Dagger factory for the event dispatcher: create wraps a provider of the debug-monitor module,
 * and each get fetches that module and builds a dispatcher through newInstance.
 */
package app.events2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.quanorix.debugmonitor.DebugMonitorsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
    public final Provider<DebugMonitorsServiceModule> busProvider;

    public EventDispatcherFactory(Provider<DebugMonitorsServiceModule> busProvider) {
        this.busProvider = busProvider;
    }

    public static EventDispatcherFactory create(Provider<DebugMonitorsServiceModule> busProvider) {
        return new EventDispatcherFactory(busProvider);
    }

    public static EventDispatcher newInstance(DebugMonitorsServiceModule bus) {
        return new EventDispatcher(bus);
    }

    @Override
    public EventDispatcher get() {

        // Nothing is cached, so each get yields a new dispatcher and asks the provider again.
        return newInstance(busProvider.get());
    }
}
