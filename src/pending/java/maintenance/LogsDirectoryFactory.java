package maintenance;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import java.io.File;

/**
 * Each get builds a new LogsDirectory2 around the File supplied under the NativeLogsDirectory
 * qualifier.
 */
@QualifierMetadata({"com.quanorix.nativeapi.hilt.qualifiers.NativeLogsDirectory"})
@ScopeMetadata
@DaggerGenerated
public final class LogsDirectoryFactory implements f_2<LogsDirectory2> {
    public final l_2 provider;

    public LogsDirectoryFactory(l_2 provider) {
        this.provider = provider;
    }

    public static LogsDirectoryFactory create(l_2<File> provider) {
        return new LogsDirectoryFactory(provider);
    }

    public static LogsDirectory2 newInstance(File file) {
        return new LogsDirectory2(file);
    }

    @Override
    public LogsDirectory2 get() {
        return newInstance((File) this.provider.get());
    }
}
