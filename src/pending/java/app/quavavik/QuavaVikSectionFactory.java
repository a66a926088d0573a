/*
 * Supplies QuavaVikSection instances for dependency injection: the providers passed to create or
 * the constructor are held until get, which resolves the settings store and telephony info and
 * hands them to newInstance, the same path a caller with ready dependencies can use directly.
 */
package app.quavavik;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

import device2.TelephonyInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuavaVikSectionFactory implements Factory<QuavaVikSection> {
    public final Provider<SettingsServiceModule> settingsProvider;

    public final Provider<TelephonyInfo> deviceInfoProvider;

    public QuavaVikSectionFactory(Provider<SettingsServiceModule> settingsProvider,
            Provider<TelephonyInfo> deviceInfoProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public QuavaVikSection get() {
        // Each call resolves both providers anew and returns a new section, so this factory keeps
        // no instance between calls.
        return newInstance(this.settingsProvider.get(), this.deviceInfoProvider.get());
    }

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public static QuavaVikSectionFactory create(Provider<SettingsServiceModule> settingsProvider,
            Provider<TelephonyInfo> deviceInfoProvider) {
        return new QuavaVikSectionFactory(settingsProvider, deviceInfoProvider);
    }

    /**
     * Builds the section directly from already resolved dependencies, without going through any
     * provider.
     */
    public static QuavaVikSection newInstance(SettingsServiceModule settings,
            TelephonyInfo deviceInfo) {
        return new QuavaVikSection(settings, deviceInfo);
    }
}
