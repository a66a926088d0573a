/*
 * Dagger factory that creates a new CrashMemoryDumpsSource on each get(), passing the qualified
 * files-directory File and the ConfigProvider from its two providers. create only wraps the
 * providers; newInstance is the plain constructor call.
 */
package app.browser.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import threading.ConfigProvider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.FilesDirectory")
public final class CrashMemoryDumpsSourceFactory implements Factory<CrashMemoryDumpsSource> {
    /**
     * Its File becomes the base under which the dump subdirectory is scanned.
     */
    public final Provider<File> directoryProvider;
    public final Provider<ConfigProvider> stateProvider;

    public CrashMemoryDumpsSourceFactory(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        this.directoryProvider = directoryProvider;
        this.stateProvider = stateProvider;
    }

    public static CrashMemoryDumpsSourceFactory create(Provider<File> directoryProvider, Provider<ConfigProvider> stateProvider) {
        return new CrashMemoryDumpsSourceFactory(directoryProvider, stateProvider);
    }

    public static CrashMemoryDumpsSource newInstance(File file, ConfigProvider appPreferences) {
        return new CrashMemoryDumpsSource(file, appPreferences);
    }

    @Override
    public CrashMemoryDumpsSource get() {
        // Both providers are read again on every call, so each get() returns a separate instance.
        return newInstance(this.directoryProvider.get(), this.stateProvider.get());
    }
}
