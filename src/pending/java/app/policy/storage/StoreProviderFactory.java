/*
 * Dagger factory that builds a PreferenceStoreProvider from the application Context named in its
 * qualifier metadata. get resolves the context and calls newInstance; create wraps a provider in a
 * new factory.
 */
package app.policy.storage;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata
@DaggerGenerated
public final class StoreProviderFactory implements Factory<PreferenceStoreProvider> {
  public final Provider<Context> contextProvider;

  public StoreProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStoreProvider get() {
    // Unscoped, so each call creates another provider object.
    return newInstance(contextProvider.get());
  }

  public static StoreProviderFactory create(Provider<Context> contextProvider) {
    return new StoreProviderFactory(contextProvider);
  }

  public static PreferenceStoreProvider newInstance(Context context) {
    return new PreferenceStoreProvider(context);
  }
}
