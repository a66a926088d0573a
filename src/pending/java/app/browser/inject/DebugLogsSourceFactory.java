/*
 * Connects DebugLogsSource to dependency injection. create() stores two providers, and get() takes
 * one value from each and passes them through newInstance to the constructor.
 */
package app.browser.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import threading.ConfigProvider;

/**
 * Supplies DebugLogsSource with the directory bound to the logs-directory qualifier. Each get()
 * creates a new source.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.LogsDirectory")
public final class DebugLogsSourceFactory implements Factory<DebugLogsSource> {
    /**
     * This is read again on every get(), so each source uses whatever the logs-directory binding
     * yields at that moment.
     */
    public final Provider<File> directoryProvider;
    /**
     * Yields the ConfigProvider that DebugLogsSource hands to its DirectoryCopier superclass.
     */
    public final Provider<ConfigProvider> stateProvider;

    public DebugLogsSourceFactory(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        this.directoryProvider = directoryProvider;
        this.stateProvider = stateProvider;
    }

    public static DebugLogsSourceFactory create(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        return new DebugLogsSourceFactory(directoryProvider, stateProvider);
    }

    /**
     * The file is listed as is; no subfolder is appended.
     */
    public static DebugLogsSource newInstance(File file, ConfigProvider appPreferences) {
        return new DebugLogsSource(file, appPreferences);
    }

    @Override
    public DebugLogsSource get() {
        // The parameter types differ (File, then ConfigProvider), so swapping these arguments
        // would fail to compile.
        return newInstance(this.directoryProvider.get(), this.stateProvider.get());
    }
}
