/*
 * Provides the external cache directory File under its own qualifier by asking ContextInfo with
 * the application Context. get() resolves the Context on each call and passes it, with the module,
 * to the static provide method, which carries the whole lookup.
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
@QualifierMetadata({"com.quanorix.next.hilt.qualifier.ExternalCacheDirectory", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalCacheDirectoryFactory implements Factory<File> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public ExternalCacheDirectoryFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideExternalCacheDirectory(module, contextProvider.get());
  }

  public static ExternalCacheDirectoryFactory create(ContextInfo module,
      Provider<Context> contextProvider) {
    return new ExternalCacheDirectoryFactory(module, contextProvider);
  }

  // Unlike the other directory factories there is no Preconditions check here: whatever
  // getExternalCacheDir returns, null included, reaches the caller.
  public static File provideExternalCacheDirectory(ContextInfo module, Context context) {
    return module.getExternalCacheDir(context);
  }
}
