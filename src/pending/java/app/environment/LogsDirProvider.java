/*
 * Dagger factory that provides the logs directory. get() takes a base File from the qualified
 * directory provider and asks the EnvironmentParams module for its "logs" child. provideLogsDir
 * checks the result is non-null, and create builds the factory for generated component code.
 */
package app.environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata({"com.quanorix.nativeapi.hilt.qualifiers.NativeLogsDirectory", "com.quanorix.next.hilt.qualifier.ExternalFilesDirectory"})
public final class LogsDirProvider implements Factory<File> {
    public final Provider<File> dirProvider;
    public final EnvironmentParams module;

    public LogsDirProvider(EnvironmentParams environmentParams, Provider<File> dirProvider) {
        this.module = environmentParams;
        this.dirProvider = dirProvider;
    }

    public static LogsDirProvider create(EnvironmentParams environmentParams, Provider<File> dirProvider) {
        return new LogsDirProvider(environmentParams, dirProvider);
    }

    public static File provideLogsDir(EnvironmentParams environmentParams, File file) {
        return (File) Preconditions.checkNotNullFromProvides(environmentParams.getLogsDir(file));
    }

    @Override
    public File get() {
        // A new File is built on each call; no result is cached.
        return provideLogsDir(this.module, this.dirProvider.get());
    }
}
