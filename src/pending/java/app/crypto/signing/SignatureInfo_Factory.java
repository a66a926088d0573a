/*
 * Dagger factory for SignatureInfo. It keeps one untyped provider per constructor argument. On
 * each get, it asks keyProvider and then infoProvider for a value, casts both results, and passes
 * them to newInstance, so every call builds a new SignatureInfo.
 */
package app.crypto.signing;

import retry.ApiClient;
import app.fetch.FetchService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SignatureInfo_Factory implements Factory<SignatureInfo> {
  public final Provider keyProvider;

  public final Provider infoProvider;

  public SignatureInfo_Factory(Provider keyProvider, Provider infoProvider) {
    this.keyProvider = keyProvider;
    this.infoProvider = infoProvider;
  }

  public static SignatureInfo_Factory create(Provider<ApiClient> keyProvider, Provider<FetchService> infoProvider) {
    return new SignatureInfo_Factory(keyProvider, infoProvider);
  }

  public static SignatureInfo newInstance(ApiClient key, FetchService info) {
    return new SignatureInfo(key, info);
  }

  @Override
  public SignatureInfo get() {
    return newInstance((ApiClient) keyProvider.get(), (FetchService) infoProvider.get());
  }
}
