/*
 * Supplies EventSink to Dagger by delegating to AppComponent.getEventSink on every get, through
 * provide and then provideChecked.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import events.EventSink;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventSinkFactory implements Factory<EventSink> {
    public final AppComponent component;

    public EventSinkFactory(AppComponent component) {
        this.component = component;
    }

    /**
     * Static create builds the factory without a direct constructor call; the component reference
     * is final and kept for every later get.
     */
    public static EventSinkFactory create(AppComponent component) {
        return new EventSinkFactory(component);
    }

    public static EventSink provideChecked(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getEventSink());
    }

    public EventSink provide() {
        return provideChecked(component);
    }

    @Override
    public EventSink get() {
        return provide();
    }
}
