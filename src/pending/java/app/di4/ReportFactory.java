/*
 * Supplies a LogDispatcher by taking an EventDispatcher from its provider and passing it to
 * ProvidersModule.adaptReport, which returns that dispatcher under the LogDispatcher type. Each
 * get() resolves the dispatcher again.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import event.dispatch.EventDispatcher;
import logging.LogDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReportFactory implements Factory<LogDispatcher> {
    public final ProvidersModule module;

    /**
     * Yields the EventDispatcher. Its result is cast in get(), so a wrong type surfaces there.
     */
    public final Provider provider;

    public ReportFactory(ProvidersModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LogDispatcher get() {
        return provideReport(module, (EventDispatcher) provider.get());
    }

    public static ReportFactory create(ProvidersModule module, Provider provider) {
        return new ReportFactory(module, provider);
    }

    public static LogDispatcher provideReport(ProvidersModule instance,
                                              EventDispatcher busProcessorContext) {
        // A null from adaptReport ends in NullPointerException instead of becoming a null binding.
        return (LogDispatcher) Preconditions.checkNotNullFromProvides(instance.adaptReport(busProcessorContext));
    }
}
