/*
 * Supplies LogWriter to Dagger by calling AppComponent.getLogWriter on each get and passing the
 * result through a provides-style null check.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import logging.LogWriter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LogWriterFactory implements Factory<LogWriter> {
    public final AppComponent component;

    public LogWriterFactory(AppComponent component) {
        this.component = component;
    }

    public static LogWriterFactory create(AppComponent component) {
        return new LogWriterFactory(component);
    }

    public static LogWriter provideChecked(AppComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getLogWriter());
    }

    /**
     * Instance form of provideChecked bound to the stored component; get only forwards here.
     */
    public LogWriter provide() {
        return provideChecked(component);
    }

    @Override
    public LogWriter get() {
        return provide();
    }
}
