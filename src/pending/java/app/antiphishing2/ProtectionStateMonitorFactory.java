/*
 * Dagger factory that builds a ProtectionStateMonitor from feature config defaults, the sync
 * controller, protection settings, support status, the result provider and app preferences. get
 * resolves every provider and calls newInstance, which passes them unchanged to the monitor's
 * constructor.
 */
package app.antiphishing2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import http.result.ResultProvider;
import app.features.FeatureConfigDefaults;
import app.preferences.AppPreferences;
import app.support.SupportStatus;
import app.sync4.SyncController;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProtectionStateMonitorFactory implements Factory<ProtectionStateMonitor> {

    /**
     * Providers are stored untyped; the casts in get restore the types declared by the constructor
     * parameters and throw ClassCastException on a mismatch.
     */
    public final Provider featureConfigDefaultsProvider;

    public final Provider syncControllerProvider;

    public final Provider settingsProvider;

    public final Provider supportStatusProvider;

    public final Provider resultProvider;

    public final Provider appPreferencesProvider;

    /**
     * No provider is called here, so dependencies are resolved only when get runs.
     */
    public ProtectionStateMonitorFactory(Provider<FeatureConfigDefaults> featureConfigDefaultsProvider,
                                         Provider<SyncController> syncControllerProvider,
                                         Provider<ProtectionSettings> settingsProvider,
                                         Provider<SupportStatus> supportStatusProvider,
                                         Provider<ResultProvider> resultProvider,
                                         Provider<AppPreferences> appPreferencesProvider) {
        this.featureConfigDefaultsProvider = featureConfigDefaultsProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.settingsProvider = settingsProvider;
        this.supportStatusProvider = supportStatusProvider;
        this.resultProvider = resultProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    /**
     * Every call builds a new monitor, which reads the availability flag and support status again
     * and builds its own shared stream. The Singleton scope metadata is what lets a component
     * reuse one instance.
     */
    @Override
    public ProtectionStateMonitor get() {
        return newInstance((FeatureConfigDefaults) featureConfigDefaultsProvider.get(), (SyncController) syncControllerProvider.get(), (ProtectionSettings) settingsProvider.get(), (SupportStatus) supportStatusProvider.get(), (ResultProvider) resultProvider.get(), (AppPreferences) appPreferencesProvider.get());
    }

    /**
     * Static creator for wiring code; it is the same as calling the constructor.
     */
    public static ProtectionStateMonitorFactory create(Provider<FeatureConfigDefaults> featureConfigDefaultsProvider, Provider<SyncController> syncControllerProvider, Provider<ProtectionSettings> settingsProvider, Provider<SupportStatus> supportStatusProvider, Provider<ResultProvider> resultProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new ProtectionStateMonitorFactory(featureConfigDefaultsProvider, syncControllerProvider, settingsProvider, supportStatusProvider, resultProvider, appPreferencesProvider);
    }

    /**
     * Direct construction without providers. The monitor's constructor rejects any null dependency
     * with NullPointerException.
     */
    public static ProtectionStateMonitor newInstance(FeatureConfigDefaults featureConfigDefaults, SyncController syncController, ProtectionSettings settings, SupportStatus supportStatus, ResultProvider resultProvider, AppPreferences appPreferences) {
        return new ProtectionStateMonitor(featureConfigDefaults, syncController, settings, supportStatus, resultProvider, appPreferences);
    }
}
