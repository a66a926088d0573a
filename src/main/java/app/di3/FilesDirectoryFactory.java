/*
 * Provides the internal files directory File under the FilesDirectory qualifier, using ContextInfo
 * and the application Context. create() and the constructor do the same thing. get() pulls a
 * Context on each call, and the static provide method carries both the lookup and the null check.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.FilesDirectory", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilesDirectoryFactory implements Factory<File> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public FilesDirectoryFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideFilesDirectory(module, contextProvider.get());
  }

  public static FilesDirectoryFactory create(ContextInfo module, Provider<Context> contextProvider) {
    return new FilesDirectoryFactory(module, contextProvider);
  }

  // Throws NullPointerException through Preconditions when getFilesDir yields null, so injected
  // fields of this qualifier are never null.
  public static File provideFilesDirectory(ContextInfo module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getFilesDir(context));
  }
}
