/*
 * A Dagger factory that supplies CertificateEnroller instances. Each get call pulls a
 * TlsSocketFactoryProvider from the injected provider and constructs a new enroller with it, so
 * this factory itself caches nothing between calls.
 */
package app.certificate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mdm.tls.TlsSocketFactoryProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubjectAltNamesFactory implements Factory<CertificateEnroller> {
  public final Provider<TlsSocketFactoryProvider> provider;

  public SubjectAltNamesFactory(Provider<TlsSocketFactoryProvider> provider) {
    this.provider = provider;
  }

  @Override
  public CertificateEnroller get() {
    return newInstance(provider.get());
  }

  public static SubjectAltNamesFactory create(Provider<TlsSocketFactoryProvider> provider) {
    return new SubjectAltNamesFactory(provider);
  }

  /**
   * Can be called directly, bypassing the Provider, when a TlsSocketFactoryProvider is already at
   * hand.
   */
  public static CertificateEnroller newInstance(TlsSocketFactoryProvider tlsSocketFactoryProvider) {
    return new CertificateEnroller(tlsSocketFactoryProvider);
  }
}
