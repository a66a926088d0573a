/*
 * A Dagger factory for AppStorageCollector that takes two File providers. The qualifier metadata
 * marks them as the data directory and the external files directory. Each get call resolves both
 * and builds a new collector through newInstance.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@DaggerGenerated
@QualifierMetadata({"com.quanorix.next.hilt.qualifier.DataDirectory", "com.quanorix.next.hilt.qualifier.ExternalFilesDirectory"})
@ScopeMetadata
public final class StorageDirectoriesFactory implements Factory<AppStorageCollector> {

    // Both directory providers have the same File type, so only argument order and the qualifiers
    // tell them apart. Swapping dataDir and externalDir compiles and silently swaps the two
    // directories.
    public final Provider dataDir;

    public final Provider externalDir;

    public StorageDirectoriesFactory(Provider dataDir, Provider externalDir) {
        this.dataDir = dataDir;
        this.externalDir = externalDir;
    }

    public static StorageDirectoriesFactory create(Provider<File> dataDir, Provider<File> externalDir) {
        return new StorageDirectoriesFactory(dataDir, externalDir);
    }

    public static AppStorageCollector newInstance(File dataDir, File externalDir) {
        return new AppStorageCollector(dataDir, externalDir);
    }

    @Override
    public AppStorageCollector get() {
        // The data directory is resolved before the external directory, in the order the
        // AppStorageCollector constructor expects.
        return newInstance((File) dataDir.get(), (File) externalDir.get());
    }
}
