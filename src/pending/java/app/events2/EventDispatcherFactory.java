package app.events2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.log.file.LoggerRegistry;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
    public final Provider<LoggerRegistry> busProvider;

    public EventDispatcherFactory(Provider<LoggerRegistry> busProvider) {
        this.busProvider = busProvider;
    }

    public static EventDispatcherFactory create(Provider<LoggerRegistry> busProvider) {
        return new EventDispatcherFactory(busProvider);
    }

    /**
     * Builds directly from a given bus and bypasses the provider.
     */
    public static EventDispatcher newInstance(LoggerRegistry bus) {
        return new EventDispatcher(bus);
    }

    /**
     * No caching here: each get() asks busProvider again and builds a new EventDispatcher.
     */
    @Override
    public EventDispatcher get() {

        return newInstance(busProvider.get());
    }
}
