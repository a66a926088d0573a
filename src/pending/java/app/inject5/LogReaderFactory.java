/*
 * Turns the Koin lookup of LogReader on AppComponent into a Dagger Factory; get runs provide, then
 * provideChecked, which null-checks the result.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import logging.LogReader;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LogReaderFactory implements Factory<LogReader> {
    public final AppComponent component;

    public LogReaderFactory(AppComponent component) {
        this.component = component;
    }

    /**
     * Same effect as the public constructor; the component must be non-null for later gets to
     * succeed.
     */
    public static LogReaderFactory create(AppComponent component) {
        return new LogReaderFactory(component);
    }

    public static LogReader provideChecked(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getLogReader());
    }

    public LogReader provide() {
        return provideChecked(component);
    }

    @Override
    public LogReader get() {
        return provide();
    }
}
