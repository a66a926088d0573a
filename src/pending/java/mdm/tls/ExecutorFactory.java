/*
 * Builds MdmRequestExecutor objects from a caller-supplied client provider plus a ProfileClock and
 * an app version string drawn from injected providers.
 */
package mdm.tls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


import locale.ProfileClock;

@QualifierMetadata(
	value = {"com.quanorix.core.annotation.api.qualifier.BuildVersionName"}
)
@DaggerGenerated
@ScopeMetadata
public final class ExecutorFactory {
	public final Provider<ProfileClock> settingsProvider;
	public final Provider<String> versionProvider;

	public ExecutorFactory(
		Provider<ProfileClock> settingsProvider,
		Provider<String> versionProvider
	) {
		this.settingsProvider = settingsProvider;
		this.versionProvider = versionProvider;
	}

	public static ExecutorFactory create(
		Provider<ProfileClock> settings,
		Provider<String> version
	) {
		return new ExecutorFactory (settings, version);
	}

	public static MdmRequestExecutor newInstance(
		javax.inject.Provider clientProvider,
		ProfileClock settings,
		String appVersion
	) {
		return new MdmRequestExecutor(clientProvider, settings, appVersion);
	}

	public MdmRequestExecutor createExecutor(javax.inject.Provider clientProvider) {
		// The clock and version are resolved at each call, while the client provider stays
		// unresolved so the executor fetches a client per request.
		return newInstance(clientProvider, this.settingsProvider.get(), this.versionProvider.get());
	}

}
