/*
 * Supplies ClientCache instances for Dagger from a TlsClientFactory provider and an MdmSyncManager
 * provider. create stores the providers, and get() resolves both on every call and passes them to
 * newInstance, which constructs a new ClientCache in that argument order.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.flow3.MdmSyncManager;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TlsHandshakeFactory implements Factory<ClientCache> {
	public final Provider<TlsClientFactory> clientConfigProvider;
	public final Provider<MdmSyncManager> handshakeProvider;

	public TlsHandshakeFactory(
		Provider<TlsClientFactory> clientConfigProvider,
		Provider<MdmSyncManager> handshakeProvider
	) {
		this.clientConfigProvider = clientConfigProvider;
		this.handshakeProvider = handshakeProvider;
	}

	public static TlsHandshakeFactory create(
		Provider<TlsClientFactory> clientConfig,
		Provider<MdmSyncManager> handshake
	) {
		return new TlsHandshakeFactory (clientConfig, handshake);
	}

	public static ClientCache newInstance(
		TlsClientFactory clientConfig,
		MdmSyncManager handshake
	) {
		return new ClientCache(clientConfig, handshake);
	}

	@Override
	public ClientCache get() {
		// Both dependencies are fetched before construction, so a failing provider stops any
		// ClientCache from being built.
		return newInstance(this.clientConfigProvider.get(), this.handshakeProvider.get());
	}
}
