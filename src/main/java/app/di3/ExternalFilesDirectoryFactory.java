/*
 * Supplies the external files directory File, marked with the ExternalFilesDirectory qualifier,
 * from ContextInfo and the application Context. The constructor only stores the module and
 * provider. Each get() looks up the Context and forwards to provideExternalFilesDirectory.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.next.hilt.qualifier.ExternalFilesDirectory", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalFilesDirectoryFactory implements Factory<File> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public ExternalFilesDirectoryFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideExternalFilesDirectory(module, contextProvider.get());
  }

  public static ExternalFilesDirectoryFactory create(ContextInfo module,
      Provider<Context> contextProvider) {
    return new ExternalFilesDirectoryFactory(module, contextProvider);
  }

  // Returns the module's result unchanged with no null check, so a null directory is handed on as
  // is.
  public static File provideExternalFilesDirectory(ContextInfo module, Context context) {
    return module.getExternalFilesDir(context);
  }
}
