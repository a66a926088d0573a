package app.events2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.log.file.LoggerRegistry;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventDispatcherFactory implements f_2<EventDispatcher> {
    public final l_2<LoggerRegistry> busProvider;

    public EventDispatcherFactory(l_2<LoggerRegistry> busProvider) {
        this.busProvider = busProvider;
    }

    public static EventDispatcherFactory create(l_2<LoggerRegistry> busProvider) {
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
