/*
 * Adapts AppComponent's Koin lookup of EventDispatcher into a Dagger Factory: get calls provide,
 * which calls the static provideChecked, which asks the component and rejects a null result.
 * Nothing is cached, so every get repeats the Koin lookup.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.commands.CommandHelper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
    public final AppComponent component;

    public EventDispatcherFactory(AppComponent component) {
        this.component = component;
    }

    public static EventDispatcherFactory create(AppComponent component) {
        return new EventDispatcherFactory(component);
    }

    public static EventDispatcher provideChecked(AppComponent component) {
        // checkNotNullFromProvides throws NullPointerException if the component returns null.
        return Preconditions.checkNotNullFromProvides(component.getEventDispatcher());
    }

    public EventDispatcher provide() {
        return provideChecked(component);
    }

    @Override
    public EventDispatcher get() {
        return provide();
    }
}
