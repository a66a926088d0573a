/*
 * Dagger factory that builds the common logger handler list. get() resolves the launch mode and
 * the report subscriber, then passes them, along with five handler providers it leaves unresolved,
 * through the static provideLoggerProcessorsList to ProvidersModule.createLoggerProcessors. The
 * mode alone decides the list's contents, so in RECOVERY mode, or in any mode other than DEFAULT,
 * none of the five handler providers is ever called.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import app.reports.ReportSubscriber;
import logging.LogHandler;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

/**
 * Singleton scope is recorded for the component. This class itself builds a new list on every
 * get().
 */
@DaggerGenerated
@QualifierMetadata("com.quanorix.next.hilt.qualifier.CommonLoggerProcessors")
@ScopeMetadata(
        "javax.inject.Singleton"
)
public final class CommonLoggerProcessorsListFactory implements Factory<List<LogHandler>> {
    public final ProvidersModule module;

    /**
     * Must yield an ApplicationLaunchMode, or the cast in get() throws ClassCastException. The
     * value is read once per get() and compared by identity against RECOVERY and DEFAULT.
     */
    public final Provider modeProvider;

    /**
     * This provider and the four after it are kept unresolved. Each of the five is read at most
     * once per get(), and only when a DEFAULT-mode list is built.
     */
    public final Provider errorLoggerProvider;

    public final Provider reportSenderProvider;

    public final Provider filteredReporterProvider;

    public final Provider crashReporterProvider;

    public final Provider errorCollectorProvider;

    /**
     * Resolved on every get(), even in modes where createLoggerProcessors leaves the subscriber
     * out of the list. A value that is not a ReportSubscriber makes the cast throw.
     */
    public final Provider eventDispatcherProvider;

    /**
     * The cast in get() requires eventDispatcherProvider to yield a ReportSubscriber.
     */
    public CommonLoggerProcessorsListFactory(ProvidersModule module, Provider modeProvider,
                                             Provider errorLoggerProvider, Provider reportSenderProvider,
                                             Provider filteredReporterProvider,
                                             Provider crashReporterProvider,
                                             Provider errorCollectorProvider,
                                             Provider eventDispatcherProvider) {
        this.module = module;
        this.modeProvider = modeProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.reportSenderProvider = reportSenderProvider;
        this.filteredReporterProvider = filteredReporterProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.errorCollectorProvider = errorCollectorProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
    }

    /**
     * Java evaluates the arguments left to right, so modeProvider is read before
     * eventDispatcherProvider on each call.
     */
    @Override
    public List<LogHandler> get() {
        // Only the mode and the report subscriber are resolved here. The five handler providers
        // are passed unresolved, so createLoggerProcessors reads them only in DEFAULT mode.
        return provideLoggerProcessorsList(module, (ApplicationLaunchMode) modeProvider.get(), errorLoggerProvider, reportSenderProvider, filteredReporterProvider, crashReporterProvider, errorCollectorProvider, (ReportSubscriber) eventDispatcherProvider.get());
    }

    public static CommonLoggerProcessorsListFactory create(ProvidersModule module,
                                                           Provider modeProvider,
                                                           Provider errorLoggerProvider,
                                                           Provider reportSenderProvider,
                                                           Provider filteredReporterProvider,
                                                           Provider crashReporterProvider,
                                                           Provider errorCollectorProvider,
                                                           Provider eventDispatcherProvider) {
        // Argument order fixes handler order: errorLoggerProvider through errorCollectorProvider
        // become loggerFactory through reportFactory in turn, and that is the order
        // createLoggerProcessors adds them.
        return new CommonLoggerProcessorsListFactory(module, modeProvider, errorLoggerProvider, reportSenderProvider, filteredReporterProvider, crashReporterProvider, errorCollectorProvider, eventDispatcherProvider);
    }

    /**
     * Worked example: DEFAULT gives seven entries: the NamedLogHandler built with 16 and "ACME",
     * then the subscriber, then the five provider results. RECOVERY gives one entry, built with
     * -1. checkNotNullFromProvides does not fire here, because createLoggerProcessors returns its
     * new LinkedList on every path.
     */
    public static List provideLoggerProcessorsList(ProvidersModule instance, ApplicationLaunchMode mode,
                                                   javax.inject.Provider loggerFactory,
                                                   javax.inject.Provider reporterFactory,
                                                   javax.inject.Provider senderFactory,
                                                   javax.inject.Provider crashFactory,
                                                   javax.inject.Provider reportFactory,
                                                   ReportSubscriber reportSubscriber) {
        // Any mode other than RECOVERY or DEFAULT yields an empty list here.
        return (List) Preconditions.checkNotNullFromProvides(instance.createLoggerProcessors(mode, loggerFactory, reporterFactory, senderFactory, crashFactory, reportFactory, reportSubscriber));
    }
}
