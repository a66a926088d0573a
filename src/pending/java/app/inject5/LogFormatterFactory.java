/*
 * Provides LogFormatter to Dagger through AppComponent.getLogFormatter, repeating the Koin lookup
 * on every get because the factory stores no instance.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import logging.LogFormatter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LogFormatterFactory implements Factory<LogFormatter> {
    public final AppComponent component;

    public LogFormatterFactory(AppComponent component) {
        this.component = component;
    }

    public static LogFormatterFactory create(AppComponent component) {
        return new LogFormatterFactory(component);
    }

    public static LogFormatter provideChecked(AppComponent component) {
        // The static form takes the component as a parameter, so it works without a factory
        // instance; null results throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(component.getLogFormatter());
    }

    public LogFormatter provide() {
        return provideChecked(component);
    }

    @Override
    public LogFormatter get() {
        return provide();
    }
}
