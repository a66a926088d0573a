package app.heartbeat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import preferences.AppPreferences;

/**
 * The qualifier marks which File binding supplies the directory argument.
 */
@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.FilesDirectory")
@DaggerGenerated
public final class DirectoryFactory implements Factory<HeartbeatFile> {
    public final Provider<File> directory;

    public final Provider<AppPreferences> preferences;

    public DirectoryFactory(Provider<File> directory, Provider<AppPreferences> preferences) {
        this.directory = directory;
        this.preferences = preferences;
    }

    public static DirectoryFactory create(Provider<File> directory, Provider<AppPreferences> preferences) {
        return new DirectoryFactory(directory, preferences);
    }

    /**
     * Builds from given instances without touching the providers.
     */
    public static HeartbeatFile newInstance(File file, AppPreferences appPreferences) {
        return new HeartbeatFile(file, appPreferences);
    }

    @Override
    public HeartbeatFile get() {
        // Each call builds a new HeartbeatFile from the provided directory and preferences.
        return newInstance(this.directory.get(), this.preferences.get());
    }
}
