/*
 * Dagger factory that builds a HeartbeatFile from a File bound under a files-directory qualifier
 * and a ConfigProvider. Each get call asks both providers for a value and constructs a new
 * HeartbeatFile; nothing is cached here.
 */
package app.heartbeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.FilesDirectory")
@DaggerGenerated
public final class DirectoryFactory implements Factory<HeartbeatFile> {
    public final Provider<File> directory;

    public final Provider<ConfigProvider> preferences;

    public DirectoryFactory(Provider<File> directory, Provider<ConfigProvider> preferences) {
        this.directory = directory;
        this.preferences = preferences;
    }

    public static DirectoryFactory create(Provider<File> directory, Provider<ConfigProvider> preferences) {
        return new DirectoryFactory(directory, preferences);
    }

    /**
     * Static construction path that needs no factory instance; get routes through it.
     */
    public static HeartbeatFile newInstance(File file, ConfigProvider appPreferences) {
        return new HeartbeatFile(file, appPreferences);
    }

    @Override
    public HeartbeatFile get() {
        return newInstance(this.directory.get(), this.preferences.get());
    }
}
