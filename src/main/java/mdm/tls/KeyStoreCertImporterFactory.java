/*
 * Supplies KeyStoreCertImporter instances for Dagger: create wraps the two providers, and each
 * get() reads a key store and alias from them and builds a new importer through newInstance.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.auth5.KeyStoreHolder;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class KeyStoreCertImporterFactory implements Factory<KeyStoreCertImporter> {
	public final Provider<KeyStoreHolder> keyStoreProvider;
	public final Provider<String> aliasProvider;

	public KeyStoreCertImporterFactory(
		Provider<KeyStoreHolder> keyStoreProvider,
		Provider<String> aliasProvider
	) {
		this.keyStoreProvider = keyStoreProvider;
		this.aliasProvider = aliasProvider;
	}

	public static KeyStoreCertImporterFactory create(
		Provider<KeyStoreHolder> keyStore,
		Provider<String> alias
	) {
		return new KeyStoreCertImporterFactory (keyStore, alias);
	}

	public static KeyStoreCertImporter newInstance(
		KeyStoreHolder keyStore,
		String alias
	) {
		return new KeyStoreCertImporter(keyStore, alias);
	}

	@Override
	public KeyStoreCertImporter get() {
		// Nothing is cached, so each call sees whatever key store and alias the providers return
		// at that moment.
		return newInstance(this.keyStoreProvider.get(), this.aliasProvider.get());
	}

}
