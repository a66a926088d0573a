package app.quavavik;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsStore;

import device2.TelephonyInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuavaVikSectionFactory implements Factory<QuavaVikSection> {
    public final Provider<SettingsStore> settingsProvider;

    public final Provider<TelephonyInfo> deviceInfoProvider;

    public QuavaVikSectionFactory(Provider<SettingsStore> settingsProvider,
            Provider<TelephonyInfo> deviceInfoProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public QuavaVikSection get() {
        return newInstance(this.settingsProvider.get(), this.deviceInfoProvider.get());
    }

    public static QuavaVikSectionFactory create(Provider<SettingsStore> settingsProvider,
            Provider<TelephonyInfo> deviceInfoProvider) {
        return new QuavaVikSectionFactory(settingsProvider, deviceInfoProvider);
    }

    /**
     * Builds the section directly from already resolved dependencies, without going through any
     * provider.
     */
    public static QuavaVikSection newInstance(SettingsStore settings,
            TelephonyInfo deviceInfo) {
        return new QuavaVikSection(settings, deviceInfo);
    }
}
