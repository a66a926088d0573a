/*
 * Dagger factory that builds a new AntiphishingFeature on each get call, pulling the version name,
 * logs directory and clock from three providers at that moment. create wraps typed providers into
 * the factory. provideInstance runs the same construction without providers.
 */
package antiphishing4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

import java.io.File;

/**
 * No scope is recorded, so each get builds a fresh instance; the qualifier list matches the
 * constructor's parameter annotations.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AntiphishingFeatureFactory implements Factory<AntiphishingFeature> {
    public final Provider versionNameProvider;

    public final Provider logsDirectoryProvider;

    public final Provider clockProvider;

    public AntiphishingFeatureFactory(Provider versionNameProvider,
                       Provider logsDirectoryProvider,
                       Provider clockProvider) {
        this.versionNameProvider = versionNameProvider;
        this.logsDirectoryProvider = logsDirectoryProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public AntiphishingFeature get() {
        // The raw providers are cast here, so a provider yielding the wrong type fails with
        // ClassCastException on get, not when the factory is built.
        return provideInstance((String) versionNameProvider.get(), (File) logsDirectoryProvider.get(), (Clock) clockProvider.get());
    }

    public static AntiphishingFeatureFactory create(Provider<String> versionNameProvider,
                                                              Provider<File> logsDirectoryProvider,
                                                              Provider<Clock> clockProvider) {
        return new AntiphishingFeatureFactory(versionNameProvider, logsDirectoryProvider, clockProvider);
    }

    public static AntiphishingFeature provideInstance(String versionName, File dir, Clock clock) {
        return new AntiphishingFeature(versionName, dir, clock);
    }
}
