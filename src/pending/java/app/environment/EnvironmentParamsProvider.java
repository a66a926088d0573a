/*
 * Supplies the string parameter map that EnvironmentParams.buildParams assembles, through
 * dependency injection. The constructor and create only store the providers and the module, and
 * nothing is read from them until get() runs. get() then resolves each provider, passes the values
 * to the static provideParams, and that method calls buildParams and null-checks the map it
 * returns. No map is cached, so two calls to get() yield two separate maps.
 */
package app.environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;
import java.util.Map;

import app.features.FeatureConfigDefaults;
import app.locale.LocaleRepository;

import com.quanorix.framework.android.BuildInfo;

import com.quanorix.commoncore.androidapi.DeviceInfo;


import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Each get() builds a new parameter map from the current provider values.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata({"com.quanorix.nativeapi.hilt.qualifiers.DefaultNativeEnvironmentParams", "com.quanorix.nativeapi.hilt.qualifiers.NativeLogsDirectory", "com.quanorix.core.annotation.api.qualifier.FilesDirectory", "com.quanorix.core.annotation.api.qualifier.CacheDirectory"})
public final class EnvironmentParamsProvider implements Factory<Map<String, String>> {
    // Apart from module, each field is a provider that is queried only inside get(), so the values
    // reflect the current state at each call rather than the state at construction.
    public final Provider<FeatureConfigDefaults> appFeatureConfigProvider;
    public final Provider<BuildInfo> appInfoProvider;
    public final Provider<File> cacheDirProvider;
    public final Provider<LocaleRepository> countryProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<File> filesDirProvider;
    // Holds no state of its own; only its buildParams method is used to assemble the map.
    public final EnvironmentParams module;
    public final Provider<File> perApplicationWorkingDirProvider;
    public final Provider<SettingsServiceModule> settingsRepositoryProvider;

    // Stores its arguments in the matching fields without calling any provider, so building the
    // factory never touches settings, the file system or device info.
    public EnvironmentParamsProvider(EnvironmentParams environmentParams, Provider<DeviceInfo> deviceInfoProvider, Provider<SettingsServiceModule> settingsRepositoryProvider, Provider<FeatureConfigDefaults> appFeatureConfigProvider, Provider<File> filesDirProvider, Provider<File> perApplicationWorkingDirProvider, Provider<File> cacheDirProvider, Provider<BuildInfo> appInfoProvider, Provider<LocaleRepository> countryProvider) {
        this.module = environmentParams;
        this.deviceInfoProvider = deviceInfoProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.appFeatureConfigProvider = appFeatureConfigProvider;
        this.filesDirProvider = filesDirProvider;
        this.perApplicationWorkingDirProvider = perApplicationWorkingDirProvider;
        this.cacheDirProvider = cacheDirProvider;
        this.appInfoProvider = appInfoProvider;
        this.countryProvider = countryProvider;
    }

    // Static entry point that only forwards to the constructor with the same arguments in the same
    // order.
    public static EnvironmentParamsProvider create(EnvironmentParams environmentParams, Provider<DeviceInfo> deviceInfoProvider, Provider<SettingsServiceModule> settingsRepositoryProvider, Provider<FeatureConfigDefaults> appFeatureConfigProvider, Provider<File> filesDirProvider, Provider<File> perApplicationWorkingDirProvider, Provider<File> cacheDirProvider, Provider<BuildInfo> appInfoProvider, Provider<LocaleRepository> countryProvider) {
        return new EnvironmentParamsProvider(environmentParams, deviceInfoProvider, settingsRepositoryProvider, appFeatureConfigProvider, filesDirProvider, perApplicationWorkingDirProvider, cacheDirProvider, appInfoProvider, countryProvider);
    }

    // Throws if buildParams returns null, so the map is never null.
    public static Map<String, String> provideParams(EnvironmentParams environmentParams, javax.inject.Provider appMonitorProvider, SettingsServiceModule settingsRepository, FeatureConfigDefaults featureConfigDefaults, File logsDir, File workDir, File cacheDir, BuildInfo profileSource, LocaleRepository localeRepository) {
        // The cast to Map is needed because the null check hands the value back as a plain Object.
        return (Map) Preconditions.checkNotNullFromProvides(environmentParams.buildParams(appMonitorProvider, settingsRepository, featureConfigDefaults, logsDir, workDir, cacheDir, profileSource, localeRepository));
    }

    // The device-info provider is passed as a provider, not as a value, so DeviceInfo is obtained
    // only when buildParams calls get() on it, after all the other providers here have already
    // been resolved.
    @Override
    public Map<String, String> get() {
        // Argument order must match buildParams: logs, working and cache dirs are all Files, so
        // swapping their providers still compiles but mixes up the paths.
        return provideParams(this.module, this.deviceInfoProvider, this.settingsRepositoryProvider.get(), this.appFeatureConfigProvider.get(), this.filesDirProvider.get(), this.perApplicationWorkingDirProvider.get(), this.cacheDirProvider.get(), this.appInfoProvider.get(), this.countryProvider.get());
    }
}
