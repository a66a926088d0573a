/*
 * Supplies TrustFlagStore instances for Dagger: create wraps the settings and verifier providers,
 * and get() resolves both and builds a new store through newInstance.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.net.ssl.HostnameVerifier;

import com.quanorix.framework.settings.SettingsServiceModule;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TrustFlagStoreFactory implements Factory<TrustFlagStore> {
	public final Provider<SettingsServiceModule> storageProvider;
	public final Provider<HostnameVerifier> verifierProvider;

	public TrustFlagStoreFactory(
		Provider<SettingsServiceModule> storageProvider,
		Provider<HostnameVerifier> verifierProvider
	) {
		this.storageProvider = storageProvider;
		this.verifierProvider = verifierProvider;
	}

	public static TrustFlagStoreFactory create(
		Provider<SettingsServiceModule> storage,
		Provider<HostnameVerifier> verifier
	) {
		return new TrustFlagStoreFactory (storage, verifier);
	}

	public static TrustFlagStore newInstance(
		SettingsServiceModule storage,
		HostnameVerifier verifier
	) {
		return new TrustFlagStore(storage, verifier);
	}

	@Override
	public TrustFlagStore get() {
		// Each call yields a separate store with its own cached flag; a store that has already
		// read the flag does not see a later write made through another store.
		return newInstance(this.storageProvider.get(), this.verifierProvider.get());
	}

}
