/*
 * Builds TelemetryFilter instances for dependency injection from two providers: the build version
 * name, marked by the qualifier metadata, and the remote config repository. get resolves both
 * providers and constructs a new filter on every call, with no caching of its own. The singleton
 * scope is recorded only as metadata.
 */
package telemetry2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.remoteconfig.RemoteConfigRepository;

@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName"})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TelemetryFilterFactory implements Factory<TelemetryFilter> {
    // This field is declared as a raw Provider, so get casts its value to RemoteConfigRepository.
    public final Provider settingsProvider;
    public final Provider<String> versionProvider;

    public TelemetryFilterFactory(Provider<String> versionProvider, Provider<RemoteConfigRepository> settingsProvider) {
        this.versionProvider = versionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static TelemetryFilterFactory create(Provider<String> versionProvider, Provider<RemoteConfigRepository> settingsProvider) {
        return new TelemetryFilterFactory(versionProvider, settingsProvider);
    }

    // Lets callers that already hold both values build a filter without providers.
    public static TelemetryFilter newInstance(String version, RemoteConfigRepository settingsProvider) {
        return new TelemetryFilter(version, settingsProvider);
    }

    @Override
    public TelemetryFilter get() {
        return newInstance((String) this.versionProvider.get(), (RemoteConfigRepository) this.settingsProvider.get());
    }
}
