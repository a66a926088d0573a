/*
 * Provides the app's data directory File under the DataDirectory qualifier, read from ContextInfo
 * with the application Context. get() fetches the Context from its provider each time and defers
 * to the static method, which holds the only logic.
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
@QualifierMetadata({"com.quanorix.next.hilt.qualifier.DataDirectory", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataDirectoryFactory implements Factory<File> {
  public final ContextInfo module;

  public final Provider<Context> contextProvider;

  public DataDirectoryFactory(ContextInfo module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideDataDirectory(module, contextProvider.get());
  }

  public static DataDirectoryFactory create(ContextInfo module, Provider<Context> contextProvider) {
    return new DataDirectoryFactory(module, contextProvider);
  }

  // A null from getDataDir is not let through: Preconditions throws NullPointerException, so
  // injection fails where the value is requested.
  public static File provideDataDirectory(ContextInfo module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getDataDir(context));
  }
}
