/*
 * Wraps AppComponent.getEventSource as a Dagger Factory; get, provide and provideChecked form a
 * chain that ends in a fresh Koin lookup on each call.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import events.EventSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventSourceFactory implements Factory<EventSource> {
    public final AppComponent component;

    public EventSourceFactory(AppComponent component) {
        this.component = component;
    }

    public static EventSourceFactory create(AppComponent component) {
        return new EventSourceFactory(component);
    }

    /**
     * Being static, this works with any AppComponent, not only the stored one; a null return from
     * the lookup becomes a NullPointerException here.
     */
    public static EventSource provideChecked(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getEventSource());
    }

    public EventSource provide() {
        return provideChecked(component);
    }

    @Override
    public EventSource get() {
        return provide();
    }
}
