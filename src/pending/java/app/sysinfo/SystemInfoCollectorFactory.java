/*
 * Builds SystemInfoCollector objects for dependency injection. The static create call wraps seven
 * providers into a factory, and each get resolves those providers and passes the results to
 * newInstance, which calls the collector's constructor directly. The providers are stored once at
 * construction and reused by every later get, so whatever each provider returns on a given call
 * decides which dependencies that collector receives.
 */
package app.sysinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.features.FeatureConfigDefaults;
import app.license.SignatureValidator;
import app.license.state.LicenseStateHolder;
import app.locale.LocaleRepository;
import app.time.TimeSource;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.PackageManager;

/**
 * Dagger factory for SystemInfoCollector. It holds one provider per constructor argument.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SystemInfoCollectorFactory implements Factory<SystemInfoCollector> {
    /**
     * Its value feeds the collector's language and operator country attributes.
     */
    public final Provider<LocaleRepository> telephonyProvider;

    /**
     * The clock is read by the collector at collection time, not here, so a resolved instance
     * supplies fresh time values on each collect.
     */
    public final Provider<TimeSource> clockProvider;

    /**
     * Its value supplies the IMEI that is hashed into the device id, plus the system version,
     * model, firmware and device language.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;

    public final Provider<PackageManager> appInfoProvider;

    public final Provider<FeatureConfigDefaults> settingsProvider;

    /**
     * Its state is read separately by the product code and product custom code lookups.
     */
    public final Provider<LicenseStateHolder> profileProvider;

    /**
     * Its signature check decides whether the BEO value is 1 or 2.
     */
    public final Provider<SignatureValidator> featureFlagsProvider;

    public SystemInfoCollectorFactory(Provider<LocaleRepository> telephonyProvider,
            Provider<TimeSource> clockProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<PackageManager> appInfoProvider,
            Provider<FeatureConfigDefaults> settingsProvider, Provider<LicenseStateHolder> profileProvider,
            Provider<SignatureValidator> featureFlagsProvider) {
        this.telephonyProvider = telephonyProvider;
        this.clockProvider = clockProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.appInfoProvider = appInfoProvider;
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * The providers are resolved left to right in the collector's constructor order, so any side
     * effects of resolving them happen in that order.
     */
    @Override
    public SystemInfoCollector get() {
        // Every call resolves all seven providers and builds a new collector. This factory never
        // caches the result.
        return newInstance(telephonyProvider.get(), clockProvider.get(), deviceInfoProvider.get(), appInfoProvider.get(), settingsProvider.get(), profileProvider.get(), featureFlagsProvider.get());
    }

    /**
     * This only wraps the providers. No dependency is resolved until get is called.
     */
    public static SystemInfoCollectorFactory create(Provider<LocaleRepository> telephonyProvider,
            Provider<TimeSource> clockProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<PackageManager> appInfoProvider,
            Provider<FeatureConfigDefaults> settingsProvider,
            Provider<LicenseStateHolder> profileProvider,
            Provider<SignatureValidator> featureFlagsProvider) {
        return new SystemInfoCollectorFactory(telephonyProvider, clockProvider, deviceInfoProvider, appInfoProvider, settingsProvider, profileProvider, featureFlagsProvider);
    }

    /**
     * Builds a collector from dependencies that are already resolved, without going through any
     * provider.
     */
    public static SystemInfoCollector newInstance(LocaleRepository telephony, TimeSource clock,
            DeviceInfo deviceInfo, PackageManager appInfo, FeatureConfigDefaults settings,
            LicenseStateHolder profile, SignatureValidator featureFlags) {
        // Arguments are passed by position, so their order must match the collector's constructor
        // exactly.
        return new SystemInfoCollector(telephony, clock, deviceInfo, appInfo, settings, profile, featureFlags);
    }
}
