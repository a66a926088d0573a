/*
 * Dagger factory that builds a SystemInfoParams from six dependencies: device info, settings, a
 * reporting provider, license info text, feature config defaults and a time source. create stores
 * six providers. get pulls one value from each provider and passes them to newInstance, which
 * calls the SystemInfoParams constructor directly. No instance is cached, so each get builds a new
 * object and asks every provider again.
 */
package analytics.params;

import app.diagnostics2.LicenseInfoText;
import app.features.FeatureConfigDefaults;
import app.time.TimeSource;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SystemInfoParamsFactory
implements Factory<SystemInfoParams> {
    public final Provider buildInfo;
    public final Provider settings;
    public final Provider systemInfo;
    public final Provider licenseSource;
    public final Provider productSource;
    public final Provider clockSource;

    /**
     * Field names differ from the argument roles: the reporting provider goes into buildInfo and
     * device info into systemInfo. get reads each field back in the matching constructor position,
     * so renaming a field must not change that pairing.
     */
    public SystemInfoParamsFactory(Provider deviceInfoProvider, Provider settingsProvider, Provider profileSourceProvider, Provider licenseInfoProvider, Provider productCodeProvider, Provider clockProvider) {
        this.systemInfo = deviceInfoProvider;
        this.settings = settingsProvider;
        this.buildInfo = profileSourceProvider;
        this.licenseSource = licenseInfoProvider;
        this.productSource = productCodeProvider;
        this.clockSource = clockProvider;
    }

    public static SystemInfoParamsFactory create(Provider<DeviceInfo> deviceInfoProvider, Provider<SettingsServiceModule> settingsProvider, Provider<ReportingProvider> profileSourceProvider, Provider<LicenseInfoText> licenseInfoProvider, Provider<FeatureConfigDefaults> productCodeProvider, Provider<TimeSource> clockProvider) {
        SystemInfoParamsFactory systemInfoParamsFactory = new SystemInfoParamsFactory(deviceInfoProvider, settingsProvider, profileSourceProvider, licenseInfoProvider, productCodeProvider, clockProvider);
        return systemInfoParamsFactory;
    }

    /**
     * The argument order must match the SystemInfoParams constructor. Callers that already hold
     * the values can use this without providers.
     */
    public static SystemInfoParams newInstance(DeviceInfo deviceInfo, SettingsServiceModule settingsRepository, ReportingProvider profileSource, LicenseInfoText licenseInfoText, FeatureConfigDefaults productCodeProvider, TimeSource clock) {
        SystemInfoParams systemInfoParams = new SystemInfoParams(deviceInfo, settingsRepository, profileSource, licenseInfoText, productCodeProvider, clock);
        return systemInfoParams;
    }

    @Override
    public SystemInfoParams get() {
        // The fields are raw Providers, so each cast is checked only here; a provider of the wrong
        // type fails with ClassCastException on this call.
        return SystemInfoParamsFactory.newInstance((DeviceInfo) this.systemInfo.get(), (SettingsServiceModule) this.settings.get(), (ReportingProvider) this.buildInfo.get(), (LicenseInfoText) this.licenseSource.get(), (FeatureConfigDefaults) this.productSource.get(), (TimeSource) this.clockSource.get());
    }
}
