/*
 * Provides the cache directory File, tagged with the CacheDirectory qualifier, by passing the
 * application Context to ContextInfo. The static provideCacheDirectory holds all the logic, so a
 * caller that already has a Context can use it without building a factory; get() only adds the
 * provider lookup.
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
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.CacheDirectory", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheDirectoryFactory implements Factory<File> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public CacheDirectoryFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDirectory(module, contextProvider.get());
  }

  public static CacheDirectoryFactory create(ContextInfo module, Provider<Context> contextProvider) {
    return new CacheDirectoryFactory(module, contextProvider);
  }

  // Rejects a null directory with NullPointerException, unlike the external-directory factories,
  // which pass null through.
  public static File provideCacheDirectory(ContextInfo module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getCacheDir(context));
  }
}
