/*
 * Dagger factory for the user-preference DataStore. get() pulls the Context and builds the store
 * through UserPreferenceStoreModule, and a null result becomes a NullPointerException.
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
 * This factory makes a new DataStore on each get(). The recorded singleton scope lets the
 * component cache one, which DataStore needs because it rejects a second active instance over the
 * same file.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UserPreferenceStoreModule_Factory implements Factory<androidx.datastore.core.DataStore> {
  public final UserPreferenceStoreModule module;

  /**
   * The Context is the one qualified as ApplicationContext, as QualifierMetadata records.
   */
  public final Provider<Context> contextProvider;

  public UserPreferenceStoreModule_Factory(UserPreferenceStoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public androidx.datastore.core.DataStore get() {
    return provideUserPreferenceStore(module, contextProvider.get());
  }

  public static UserPreferenceStoreModule_Factory create(UserPreferenceStoreModule module,
      Provider<Context> contextProvider) {
    return new UserPreferenceStoreModule_Factory(module, contextProvider);
  }

  public static androidx.datastore.core.DataStore provideUserPreferenceStore(
      UserPreferenceStoreModule instance, Context context) {
    return (androidx.datastore.core.DataStore) Preconditions.checkNotNullFromProvides(instance.provideUserPreferenceStore(context));
  }
}
