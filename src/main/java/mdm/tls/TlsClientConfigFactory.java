/*
 * Supplies TlsClientFactory instances for Dagger from three providers: a TrustFlagStore, a
 * TlsSocketFactoryProvider and a ConfigProvider. create only stores the providers; get() resolves
 * all three and hands them to newInstance, which passes them to the TlsClientFactory constructor
 * in that order.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TlsClientConfigFactory implements Factory<TlsClientFactory> {
	public final Provider<TrustFlagStore> trustFlagProvider;
	public final Provider<TlsSocketFactoryProvider> socketProvider;
	public final Provider<ConfigProvider> certificateProvider;

	public TlsClientConfigFactory(
		Provider<TrustFlagStore> trustFlagProvider,
		Provider<TlsSocketFactoryProvider> socketProvider,
		Provider<ConfigProvider> certificateProvider
	) {
		this.trustFlagProvider = trustFlagProvider;
		this.socketProvider = socketProvider;
		this.certificateProvider = certificateProvider;
	}

	public static TlsClientConfigFactory create(
		Provider<TrustFlagStore> trustFlag,
		Provider<TlsSocketFactoryProvider> socket,
		Provider<ConfigProvider> certificate
	) {
		return new TlsClientConfigFactory (trustFlag, socket, certificate);
	}

	public static TlsClientFactory newInstance(
		TrustFlagStore trustFlag,
		TlsSocketFactoryProvider socket,
		ConfigProvider certificate
	) {
		return new TlsClientFactory(trustFlag, socket, certificate);
	}

	@Override
	public TlsClientFactory get() {
		// Each call builds a fresh TlsClientFactory, resolving the providers in argument order:
		// trust flag, then socket, then config.
		return newInstance(this.trustFlagProvider.get(), this.socketProvider.get(), this.certificateProvider.get());
	}

}
