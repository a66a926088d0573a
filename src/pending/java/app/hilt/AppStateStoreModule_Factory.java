/*
 * Dagger factory for the application-state DataStore. get() fetches the Context and calls
 * AppStateStoreModule.provideAppStateStore, and a null result becomes a NullPointerException.
 */
package app.hilt;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory creates a new DataStore on every get(). DataStore rejects two active instances over
 * one file, so this singleton scope, applied by the component, has to stay.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppStateStoreModule_Factory implements Factory<androidx.datastore.core.DataStore> {
  public final AppStateStoreModule module;

  /**
   * Supplies the Context qualified as ApplicationContext, as QualifierMetadata records.
   */
  public final Provider<Context> contextProvider;

  public AppStateStoreModule_Factory(AppStateStoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public androidx.datastore.core.DataStore get() {
    return provideAppStateStore(module, contextProvider.get());
  }

  public static AppStateStoreModule_Factory create(AppStateStoreModule module,
      Provider<Context> contextProvider) {
    return new AppStateStoreModule_Factory(module, contextProvider);
  }

  public static androidx.datastore.core.DataStore provideAppStateStore(AppStateStoreModule instance,
      Context context) {
    return (androidx.datastore.core.DataStore) Preconditions.checkNotNullFromProvides(instance.provideAppStateStore(context));
  }
}
