/*
 * Supplies VerifierConfig instances for Dagger, taking the version string from a provider
 * qualified as the build version name. get() resolves the verifier and version providers on each
 * call and builds a new config through newInstance.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.net.ssl.HostnameVerifier;

@QualifierMetadata(
	value = {"com.quanorix.core.annotation.api.qualifier.BuildVersionName"}
)
@DaggerGenerated
@ScopeMetadata
public final class VerifierConfigFactory implements Factory<VerifierConfig> {
	public final Provider<HostnameVerifier> verifierProvider;
	public final Provider<String> buildVersionProvider;

	public VerifierConfigFactory(
		Provider<HostnameVerifier> verifierProvider,
		Provider<String> buildVersionProvider
	) {
		this.verifierProvider = verifierProvider;
		this.buildVersionProvider = buildVersionProvider;
	}

	public static VerifierConfigFactory create(
		Provider<HostnameVerifier> verifier,
		Provider<String> buildVersion
	) {
		return new VerifierConfigFactory (verifier, buildVersion);
	}

	public static VerifierConfig newInstance(
		HostnameVerifier verifier,
		String buildVersionName
	) {
		return new VerifierConfig(verifier, buildVersionName);
	}

	@Override
	public VerifierConfig get() {
		// A null from either provider makes the VerifierConfig constructor throw
		// NullPointerException.
		return newInstance(this.verifierProvider.get(), this.buildVersionProvider.get());
	}

}
