/*
 * Connects DebugMonitorsSource to dependency injection. get() reads the logs-root directory and a
 * ConfigProvider from the stored providers and builds a new source through newInstance.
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
 * Supplies DebugMonitorsSource with the logs-root directory qualifier. The source itself appends
 * debug_monitors.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.LogsRootDirectory")
public final class DebugMonitorsSourceFactory implements Factory<DebugMonitorsSource> {
    /**
     * This must yield the root itself. Binding it to the debug_monitors folder would make the
     * source list debug_monitors/debug_monitors, and it would return an empty list whenever that
     * path is missing.
     */
    public final Provider<File> directoryProvider;
    /**
     * Passed on unchanged to the DirectoryCopier superclass of the source.
     */
    public final Provider<ConfigProvider> stateProvider;

    public DebugMonitorsSourceFactory(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        this.directoryProvider = directoryProvider;
        this.stateProvider = stateProvider;
    }

    public static DebugMonitorsSourceFactory create(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        return new DebugMonitorsSourceFactory(directoryProvider, stateProvider);
    }

    /**
     * The file is the logs root, not the debug_monitors folder.
     */
    public static DebugMonitorsSource newInstance(File file, ConfigProvider appPreferences) {
        return new DebugMonitorsSource(file, appPreferences);
    }

    @Override
    public DebugMonitorsSource get() {
        // Both providers are resolved on each call, so no directory value is cached between
        // sources.
        return newInstance(this.directoryProvider.get(), this.stateProvider.get());
    }
}
