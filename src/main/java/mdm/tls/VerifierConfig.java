/*
 * Pairs a hostname verifier with a build version name, rejecting null for either at construction.
 */
package mdm.tls;

import java.util.Objects;

import javax.net.ssl.HostnameVerifier;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VerifierConfig {
	public final HostnameVerifier verifier;
	public final String buildVersionName;
	/**
	 * The builder has no methods beyond its constructors, and its marker argument is ignored.
	 */
	public static final VerifierConfig.VerifierConfigBuilder BUILDER = new VerifierConfig.VerifierConfigBuilder((DefaultConstructorMarker) null);

	public VerifierConfig(
		HostnameVerifier verifier,
		String buildVersionName
	) {
		Objects.requireNonNull(verifier);
		Objects.requireNonNull(buildVersionName);
		this.verifier = verifier;
		this.buildVersionName = buildVersionName;
	}

	public static final class VerifierConfigBuilder {
		public VerifierConfigBuilder() {
		}

		public VerifierConfigBuilder(DefaultConstructorMarker constructorMarker) {
			this();
		}

	}
}
