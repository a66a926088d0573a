/*
 * Supplies the root logs directory under the LogsRootDirectory qualifier. That directory is the
 * app's files directory itself, not its debug_logs child. get() reads the application Context from
 * contextProvider and hands it to provideLogsRootDirectory, which calls getFilesDirectory on the
 * module and throws a NullPointerException if it returns null.
 */
package app.di4;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@DaggerGenerated
@QualifierMetadata({
    "com.quanorix.next.hilt.qualifier.LogsRootDirectory",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class LogsRootDirectoryFactory implements Factory<File> {
  // Same module type that LogsDirectoryFactory uses. getFilesDirectory ignores logsPath, so
  // setting logsPath never moves this directory.
  public final LogsDirectoryProvider module;

  public final Provider<Context> contextProvider;

  public LogsRootDirectoryFactory(LogsDirectoryProvider module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideLogsRootDirectory(module, contextProvider.get());
  }

  public static LogsRootDirectoryFactory create(LogsDirectoryProvider module,
      Provider<Context> contextProvider) {
    return new LogsRootDirectoryFactory(module, contextProvider);
  }

  public static File provideLogsRootDirectory(LogsDirectoryProvider module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getFilesDirectory(context));
  }
}
