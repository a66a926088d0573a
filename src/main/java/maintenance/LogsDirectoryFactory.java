/*
 * Builds LogsDirectory2 instances for dependency injection: create wraps a File provider, and each
 * get call asks that provider for a File and passes it to newInstance, so every call yields a
 * fresh wrapper.
 */
package maintenance;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

@QualifierMetadata({"com.quanorix.nativeapi.hilt.qualifiers.NativeLogsDirectory"})
@ScopeMetadata
@DaggerGenerated
public final class LogsDirectoryFactory implements Factory<LogsDirectory2> {
    public final Provider provider;

    public LogsDirectoryFactory(Provider provider) {
        this.provider = provider;
    }

    public static LogsDirectoryFactory create(Provider<File> provider) {
        return new LogsDirectoryFactory(provider);
    }

    public static LogsDirectory2 newInstance(File file) {
        return new LogsDirectory2(file);
    }

    @Override
    public LogsDirectory2 get() {
        // The provider is untyped, so its value is cast; a non-File value fails here with
        // ClassCastException.
        return newInstance((File) this.provider.get());
    }
}
