/*
 * Dagger factory for AppStore: it stores a Context provider and a Store provider, and each get
 * call reads both and builds a new AppStore through newInstance. The Context dependency carries
 * the Hilt ApplicationContext qualifier, as the qualifier metadata on the class records.
 */
package app.store;

import android.content.Context;

import app.storage.Store;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class AppStoreFactory implements Factory<AppStore> {
  public final Provider<Context> contextProvider;

  public final Provider<Store> storeProvider;

  public AppStoreFactory(Provider<Context> contextProvider, Provider<Store> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AppStore get() {
    // Context is read before Store; a null from either provider makes the AppStore constructor
    // throw NullPointerException.
    return newInstance(contextProvider.get(), storeProvider.get());
  }

  public static AppStoreFactory create(Provider<Context> contextProvider,
      Provider<Store> storeProvider) {
    return new AppStoreFactory(contextProvider, storeProvider);
  }

  // Builds an AppStore straight from ready values, without the providers.
  public static AppStore newInstance(Context context, Store store) {
    return new AppStore(context, store);
  }
}
