/*
 * Dagger factory that exposes a KeyStoreProvider under the SecureStore type. DataStoreKey_Factory
 * and FingerprintVerifyKey_Factory take that type as their key input.
 */
package app.hilt;

import app.di6.SecureStore;
import app.di6.KeyStoreProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KeyStore_Factory implements Factory<SecureStore> {
  public final FingerprintKeyModule module;

  /**
   * Held as a Provider, so the KeyStoreProvider is resolved on each get() and not when the factory
   * is built.
   */
  public final Provider<KeyStoreProvider> keyProvider;

  public KeyStore_Factory(FingerprintKeyModule module, Provider<KeyStoreProvider> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  /**
   * The module returns the provided KeyStoreProvider itself, so SecureStore and KeyStoreProvider
   * resolve to the same object.
   */
  @Override
  public SecureStore get() {
    return provideKeyStore(module, keyProvider.get());
  }

  public static KeyStore_Factory create(FingerprintKeyModule module,
      Provider<KeyStoreProvider> keyProvider) {
    return new KeyStore_Factory(module, keyProvider);
  }

  public static SecureStore provideKeyStore(FingerprintKeyModule instance,
      KeyStoreProvider keyProvider) {
    // Because the module returns its argument, this null check fails only if the KeyStoreProvider
    // provider yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyStore(keyProvider));
  }
}
