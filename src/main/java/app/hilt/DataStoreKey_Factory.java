/*
 * Dagger factory for the Wrapper binding. Each get() pulls a SecureStore and a ConfigProvider from
 * their providers and passes them to FingerprintKeyModule.provideDataStoreKey, which names the
 * result "data_store_key". The factory itself builds a new Wrapper on every call. The singleton
 * scope recorded in ScopeMetadata is applied by the component that wraps this factory.
 */
package app.hilt;

import app.di6.SecureStore;
import app.di6.Wrapper;

import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataStoreKey_Factory implements Factory<Wrapper> {
  public final FingerprintKeyModule module;

  public final Provider<SecureStore> keyProvider;

  public final Provider<ConfigProvider> cryptoProvider;

  public DataStoreKey_Factory(FingerprintKeyModule module, Provider<SecureStore> keyProvider,
      Provider<ConfigProvider> cryptoProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public Wrapper get() {
    // Both providers are resolved here on every call, not in the constructor, so their bindings
    // are first requested when a Wrapper is needed.
    return provideDataStoreKey(module, keyProvider.get(), cryptoProvider.get());
  }

  public static DataStoreKey_Factory create(FingerprintKeyModule module,
      Provider<SecureStore> keyProvider, Provider<ConfigProvider> cryptoProvider) {
    return new DataStoreKey_Factory(module, keyProvider, cryptoProvider);
  }

  public static Wrapper provideDataStoreKey(FingerprintKeyModule instance, SecureStore keyProvider,
      ConfigProvider cryptoProvider) {
    // A null from the module method becomes a NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStoreKey(keyProvider, cryptoProvider));
  }
}
