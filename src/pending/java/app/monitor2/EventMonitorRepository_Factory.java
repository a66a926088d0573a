/*
 * Dagger factory for AppMonitorRepository that holds providers for an EventCache and a
 * MonitorConfigs. Each get call reads both providers and builds a new repository through
 * newInstance; the factory keeps no instance of its own, and the Singleton scope is recorded only
 * as metadata.
 */
package app.monitor2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.monitor3.EventCache;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class EventMonitorRepository_Factory implements Factory<AppMonitorRepository> {

    public final Provider provider;

    public final Provider configs;

    public EventMonitorRepository_Factory(Provider provider, Provider configs) {
        this.provider = provider;
        this.configs = configs;
    }

    @Override
    public AppMonitorRepository get() {
        // Both providers are read on every call and their results cast, so a provider yielding
        // another type fails here with ClassCastException.
        return newInstance((EventCache) provider.get(), (MonitorConfigs) configs.get());
    }

    public static EventMonitorRepository_Factory create(Provider<EventCache> provider, Provider<MonitorConfigs> configs) {
        return new EventMonitorRepository_Factory(provider, configs);
    }

    public static AppMonitorRepository newInstance(EventCache provider, MonitorConfigs configs) {
        return new AppMonitorRepository(provider, configs);
    }
}
