/*
 * Dagger factory for the ApiRequest binding. get() fetches a SecureStore and a FlowHelper and
 * hands them to FingerprintKeyModule.provideFingerprintVerifyKey, which names the request
 * "fingerprint_verify_key". Like DataStoreKey_Factory, it builds a new object on each call and
 * leaves singleton caching to the component.
 */
package app.hilt;

import app.di6.ApiRequest;
import app.di6.SecureStore;

import app.flow2.FlowHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FingerprintVerifyKey_Factory implements Factory<ApiRequest> {
  public final FingerprintKeyModule module;

  public final Provider<SecureStore> keyProvider;

  public final Provider<FlowHelper> cryptoProvider;

  public FingerprintVerifyKey_Factory(FingerprintKeyModule module,
      Provider<SecureStore> keyProvider, Provider<FlowHelper> cryptoProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public ApiRequest get() {
    // Dependencies are taken from the providers at call time, so a failure in either binding
    // surfaces here rather than at construction.
    return provideFingerprintVerifyKey(module, keyProvider.get(), cryptoProvider.get());
  }

  public static FingerprintVerifyKey_Factory create(FingerprintKeyModule module,
      Provider<SecureStore> keyProvider, Provider<FlowHelper> cryptoProvider) {
    return new FingerprintVerifyKey_Factory(module, keyProvider, cryptoProvider);
  }

  public static ApiRequest provideFingerprintVerifyKey(FingerprintKeyModule instance,
      SecureStore keyProvider, FlowHelper cryptoProvider) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFingerprintVerifyKey(keyProvider, cryptoProvider));
  }
}
