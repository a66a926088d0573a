package app.browser.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import preferences.AppPreferences;

/**
 * Supplies DebugLogsSource with the directory bound to the logs-directory qualifier. Each get()
 * creates a new source.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.LogsDirectory")
public final class DebugLogsSourceFactory implements Factory<DebugLogsSource> {
    public final Provider<File> directoryProvider;
    public final Provider<AppPreferences> stateProvider;

    public DebugLogsSourceFactory(Provider<File> directoryProvider, Provider<AppPreferences> stateProvider) {
        this.directoryProvider = directoryProvider;
        this.stateProvider = stateProvider;
    }

    public static DebugLogsSourceFactory create(Provider<File> directoryProvider, Provider<AppPreferences> stateProvider) {
        return new DebugLogsSourceFactory(directoryProvider, stateProvider);
    }

    /**
     * The file is listed as is; no subfolder is appended.
     */
    public static DebugLogsSource newInstance(File file, AppPreferences appPreferences) {
        return new DebugLogsSource(file, appPreferences);
    }

    @Override
    public DebugLogsSource get() {
        return newInstance(this.directoryProvider.get(), this.stateProvider.get());
    }
}
