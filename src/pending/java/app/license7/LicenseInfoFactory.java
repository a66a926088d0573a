/*
 * Dependency-injection factory for LicenseInfo that holds three providers, for the build version,
 * the logs directory and the clock. get reads each provider and constructs a new LicenseInfo on
 * every call.
 */
package app.license7;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

import java.io.File;

/**
 * The qualifier list matches the constructor's annotated String and File parameters; the Clock has
 * no qualifier.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@DaggerGenerated
public final class LicenseInfoFactory implements Factory<LicenseInfo> {
    public final Provider buildVersionProvider;

    public final Provider logsDirectoryProvider;

    // Supplies the Clock, the third constructor argument, whatever its name says.
    public final Provider settingsProvider;

    public LicenseInfoFactory(Provider buildVersionProvider, Provider logsDirectoryProvider,
                              Provider settingsProvider) {
        this.buildVersionProvider = buildVersionProvider;
        this.logsDirectoryProvider = logsDirectoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public LicenseInfo get() {
        // Casts from raw providers, so a provider bound to the wrong type fails here with
        // ClassCastException.
        return newInstance((String) buildVersionProvider.get(), (File) logsDirectoryProvider.get(), (Clock) settingsProvider.get());
    }

    public static LicenseInfoFactory create(Provider<String> buildVersionProvider, Provider<File> logsDirectoryProvider,
                                            Provider<Clock> settingsProvider) {
        return new LicenseInfoFactory(buildVersionProvider, logsDirectoryProvider, settingsProvider);
    }

    public static LicenseInfo newInstance(String buildVersion, File logsDirectory, Clock sharedPrefs) {
        return new LicenseInfo(buildVersion, logsDirectory, sharedPrefs);
    }
}
