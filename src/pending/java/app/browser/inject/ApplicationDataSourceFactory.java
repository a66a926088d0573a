/*
 * Dagger factory that builds a new ApplicationDataSource on each get() from three providers: the
 * first File becomes the primary directory, the second the secondary one, and the ConfigProvider
 * goes to the DirectoryCopier base. create only wraps the providers, and newInstance is the direct
 * constructor call that get() uses.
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
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.FilesDirectory", "com.quanorix.nativeapi.hilt.qualifiers.NativeLogsDirectory"})
public final class ApplicationDataSourceFactory implements Factory<ApplicationDataSource> {
    public final Provider<File> directoryProvider;
    // Supplies secondaryDirectory, the place scanned for .txt files.
    public final Provider<File> nativeLogsDirectoryProvider;
    public final Provider<ConfigProvider> stateProvider;

    public ApplicationDataSourceFactory(Provider<File> directoryProvider, Provider<File> nativeLogsDirectoryProvider, Provider<ConfigProvider> stateProvider) {
        this.directoryProvider = directoryProvider;
        this.nativeLogsDirectoryProvider = nativeLogsDirectoryProvider;
        this.stateProvider = stateProvider;
    }

    public static ApplicationDataSourceFactory create(Provider<File> directoryProvider, Provider<File> nativeLogsDirectoryProvider, Provider<ConfigProvider> stateProvider) {
        return new ApplicationDataSourceFactory(directoryProvider, nativeLogsDirectoryProvider, stateProvider);
    }

    public static ApplicationDataSource newInstance(File directory, File secondaryDirectory, ConfigProvider appPreferences) {
        return new ApplicationDataSource(directory, secondaryDirectory, appPreferences);
    }

    @Override
    public ApplicationDataSource get() {
        // Each call reads all three providers again and returns a fresh instance; nothing is
        // cached here.
        return newInstance(this.directoryProvider.get(), this.nativeLogsDirectoryProvider.get(), this.stateProvider.get());
    }
}
