/*
 * Provides StorageManager through SystemServiceModule, given the application Context. The
 * constructor just stores the module and the Context provider. Each get() reads the provider and
 * calls provideStorageManager, so nothing is kept between calls.
 */
package app.di3;

import android.content.Context;
import android.os.storage.StorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageManagerFactory implements Factory<StorageManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public StorageManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageManager get() {
    return provideStorageManager(module, contextProvider.get());
  }

  public static StorageManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new StorageManagerFactory(module, contextProvider);
  }

  // Preconditions requires a non-null StorageManager and throws NullPointerException when the
  // module returns null.
  public static StorageManager provideStorageManager(SystemServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideStorageManager(context));
  }
}
