/*
 * Builds DebugInfoReporter instances for Dagger from seven providers. The constructor and create()
 * only store the providers; get() resolves each one and passes the results to newInstance, which
 * calls the reporter's constructor. newInstance can also be called directly with dependencies that
 * are already resolved.
 */
package app.diagnostics2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.features.FeatureConfigDefaults;
import app.license.SignatureValidator;
import app.root.RootStatusController;
import clock.DeviceClock;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * No scope is given, so every get() builds a new DebugInfoReporter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugInfoReporterFactory implements Factory<DebugInfoReporter> {
    /**
     * Supplies the settings module that fill queries for the login identity type, install date,
     * last visit time and module update failure counter.
     */
    public final Provider<SettingsServiceModule> settingsProvider;
    public final Provider<FeatureConfigDefaults> licenseProvider;
    /**
     * Resolves to the DeviceInfo that provides the SoC Model and CPU_ABI entries.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;
    /**
     * The resolved clock gives the current time for the install and last-visit ages, and the
     * elapsed realtime for the device running time.
     */
    public final Provider<DeviceClock> clockProvider;
    /**
     * This is a Provider, unlike the reporter's field of the same name, which holds the resolved
     * module used for the application language.
     */
    public final Provider<LocalizationServiceModule> localeProvider;
    /**
     * The resolved controller's isRooted result becomes the report's isRooted entry.
     */
    public final Provider<RootStatusController> securityProvider;
    /**
     * The resolved validator supplies the "Valid signature" boolean.
     */
    public final Provider<SignatureValidator> signatureProvider;


    /**
     * Only keeps the providers. Nothing is resolved until get().
     */
    public DebugInfoReporterFactory(final Provider<SettingsServiceModule> settingsProvider,
                                    final Provider<FeatureConfigDefaults> licenseProvider,
                                    final Provider<DeviceInfo> deviceInfoProvider,
                                    final Provider<DeviceClock> clockProvider,
                                    final Provider<LocalizationServiceModule> localeProvider,
                                    final Provider<RootStatusController> securityProvider,
                                    final Provider<SignatureValidator> signatureProvider
    ) {
        // The fields are final and assigned once here, so a factory keeps the same providers for
        // its whole life.
        this.settingsProvider = settingsProvider;
        this.licenseProvider = licenseProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.clockProvider = clockProvider;
        this.localeProvider = localeProvider;
        this.securityProvider = securityProvider;
        this.signatureProvider = signatureProvider;
    }

    /**
     * Static entry point that wraps the providers without resolving them.
     */
    public static DebugInfoReporterFactory create(final Provider<SettingsServiceModule> settingsProvider,
                                                  final Provider<FeatureConfigDefaults> licenseProvider,
                                                  final Provider<DeviceInfo> deviceInfoProvider,
                                                  final Provider<DeviceClock> clockProvider,
                                                  final Provider<LocalizationServiceModule> localeProvider,
                                                  final Provider<RootStatusController> securityProvider,
                                                  final Provider<SignatureValidator> signatureProvider
    ) {
        // Each call returns a new factory, and nothing is cached between calls.
        return new DebugInfoReporterFactory(settingsProvider, licenseProvider, deviceInfoProvider, clockProvider, localeProvider, securityProvider, signatureProvider);
    }

    /**
     * Builds a reporter directly from resolved dependencies, bypassing the providers. The
     * arguments are passed in the same order as DebugInfoReporter's constructor.
     */
    public static DebugInfoReporter newInstance(
            final SettingsServiceModule settings,
            final FeatureConfigDefaults licenseManager,
            final DeviceInfo deviceInfo,
            final DeviceClock clock,
            final LocalizationServiceModule localeProvider,
            final RootStatusController securityChecker,
            final SignatureValidator signatureChecker) {

        // Neither this method nor the reporter's constructor checks its arguments, so a null
        // dependency only fails later, when fill dereferences it.
        return new DebugInfoReporter(
                settings,
                licenseManager,
                deviceInfo,
                clock,
                localeProvider,

                securityChecker,
                signatureChecker);
    }

    /**
     * Java evaluates the arguments left to right, so if one provider's get() throws, the providers
     * after it are never resolved and no reporter is built.
     */
    @Override
    public DebugInfoReporter get() {
        // Resolves each provider on every call, in constructor order. Each dependency type is
        // distinct, so a swapped argument fails to compile.
        return newInstance(settingsProvider.get(),
                licenseProvider.get(),
                deviceInfoProvider.get(),
                clockProvider.get(),
                localeProvider.get(),
                securityProvider.get(),
                signatureProvider.get()
        );
    }
}
