/*
 * Connects NativeLogsSource to dependency injection. get() resolves the native-logs directory and
 * a ConfigProvider, then builds a new source through newInstance, which only forwards them to the
 * constructor.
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
 * Supplies NativeLogsSource with the native-logs-directory qualifier, the same directory
 * ApplicationDataSource scans for .txt files.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.nativeapi.hilt.qualifiers.NativeLogsDirectory")
public final class NativeLogsSourceFactory implements Factory<NativeLogsSource> {
    /**
     * Only the directory is fixed here. Name matching against emsLogPattern happens later, when
     * the source collects files.
     */
    public final Provider<File> directoryProvider;
    /**
     * Passed on unchanged to the DirectoryCopier superclass of the source.
     */
    public final Provider<ConfigProvider> stateProvider;

    public NativeLogsSourceFactory(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        this.directoryProvider = directoryProvider;
        this.stateProvider = stateProvider;
    }

    public static NativeLogsSourceFactory create(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        return new NativeLogsSourceFactory(directoryProvider, stateProvider);
    }

    /**
     * The file is listed directly and filtered by name.
     */
    public static NativeLogsSource newInstance(File file, ConfigProvider appPreferences) {
        return new NativeLogsSource(file, appPreferences);
    }

    @Override
    public NativeLogsSource get() {
        // Each call resolves the directory again, so two sources from this factory can see
        // different paths if the binding changes.
        return newInstance(this.directoryProvider.get(), this.stateProvider.get());
    }
}
