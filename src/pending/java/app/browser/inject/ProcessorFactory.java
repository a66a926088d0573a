/*
 * Connects ConfigurationDiagnosticsTask to dependency injection. Two providers are stored by
 * create(). Each get() resolves the ReportingProvider first and the ConfigProvider second, and
 * newInstance passes them to the constructor in that order.
 */
package app.browser.inject;

import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;

/**
 * Supplies ConfigurationDiagnosticsTask from a ReportingProvider and a ConfigProvider, building a new
 * instance on every get().
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ProcessorFactory implements Factory<ConfigurationDiagnosticsTask> {
    /**
     * Despite its name, this yields the ReportingProvider that becomes the task's first
     * constructor argument.
     */
    public final Provider<ReportingProvider> environmentProvider;
    /**
     * Yields the ConfigProvider that becomes the task's second constructor argument.
     */
    public final Provider<ConfigProvider> settingsProvider;

    public ProcessorFactory(Provider<ReportingProvider> environmentProvider, Provider<ConfigProvider> settingsProvider) {
        this.environmentProvider = environmentProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProcessorFactory create(Provider<ReportingProvider> environmentProvider, Provider<ConfigProvider> settingsProvider) {
        return new ProcessorFactory(environmentProvider, settingsProvider);
    }

    /**
     * Argument order must match the ConfigurationDiagnosticsTask constructor: profile source
     * first, config provider second.
     */
    public static ConfigurationDiagnosticsTask newInstance(ReportingProvider profileSource, ConfigProvider configProvider) {
        return new ConfigurationDiagnosticsTask(profileSource, configProvider);
    }

    @Override
    public ConfigurationDiagnosticsTask get() {
        // No value is cached, so every task receives whatever both bindings yield at the time of
        // the call.
        return newInstance(this.environmentProvider.get(), this.settingsProvider.get());
    }
}
