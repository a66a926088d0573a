/*
 * Supplies the debug logs directory as a File under the LogsDirectory qualifier recorded in
 * QualifierMetadata. get() fetches the application Context from contextProvider on each call and
 * passes it, with the module, to provideLogsDirectory. That method delegates to
 * getDebugLogsDirectory, so the static logsPath override is honoured, and it throws a
 * NullPointerException on a null result.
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
    "com.quanorix.next.hilt.qualifier.LogsDirectory",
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
public final class LogsDirectoryFactory implements Factory<File> {
  public final LogsDirectoryProvider module;

  // Source of the application Context, read anew on every get() and never stored.
  public final Provider<Context> contextProvider;

  public LogsDirectoryFactory(LogsDirectoryProvider module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideLogsDirectory(module, contextProvider.get());
  }

  public static LogsDirectoryFactory create(LogsDirectoryProvider module,
      Provider<Context> contextProvider) {
    return new LogsDirectoryFactory(module, contextProvider);
  }

  public static File provideLogsDirectory(LogsDirectoryProvider module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getDebugLogsDirectory(context));
  }
}
