/*
 * Dagger factory that produces a Producer by passing device info, the localization module, app
 * config, a String and the settings module to the module's createInfoSource. Each get() resolves
 * all five providers afresh and calls the module method again, keeping nothing between calls; the
 * result is null-checked before it is returned.
 */
package app.account.factory;

import app.callback.Producer;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import app.common.AppConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.BuildVersionName")
@ScopeMetadata
public final class BuildVersionNameFactory implements dagger.internal.Factory<Producer> {
    public final dagger.internal.Provider<DeviceInfo> deviceInfoProvider;
    /**
     * Used directly on every call, never through a provider.
     */
    public final AccountInfoFactory module;
    public final dagger.internal.Provider<LocalizationServiceModule> profileClockProvider;
    public final dagger.internal.Provider<AppConfig> appConfigProvider;
    public final dagger.internal.Provider<String> stringProvider;
    public final dagger.internal.Provider<SettingsServiceModule> settingsRepositoryProvider;

    /**
     * The String provider arrives as appInfo and is stored as stringProvider; it is the only
     * String input, so its position among the arguments is what routes it to the str parameter of
     * createInfoSource.
     */
    public BuildVersionNameFactory(AccountInfoFactory module, dagger.internal.Provider<DeviceInfo> deviceInfoProvider, dagger.internal.Provider<LocalizationServiceModule> profileClockProvider, dagger.internal.Provider<AppConfig> appConfigProvider, dagger.internal.Provider<String> appInfo, dagger.internal.Provider<SettingsServiceModule> settingsRepositoryProvider) {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
        this.profileClockProvider = profileClockProvider;
        this.appConfigProvider = appConfigProvider;
        this.stringProvider = appInfo;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static BuildVersionNameFactory create(AccountInfoFactory module, dagger.internal.Provider<DeviceInfo> deviceInfoProvider, dagger.internal.Provider<LocalizationServiceModule> profileClockProvider, dagger.internal.Provider<AppConfig> appConfigProvider, dagger.internal.Provider<String> appInfo, dagger.internal.Provider<SettingsServiceModule> settingsRepositoryProvider) {
        return new BuildVersionNameFactory(
            module,
            deviceInfoProvider,
            profileClockProvider,
            appConfigProvider,
            appInfo,
            settingsRepositoryProvider
        );
    }

    public static Producer proxyProvide(AccountInfoFactory module, DeviceInfo deviceInfo, LocalizationServiceModule profileClock, AppConfig appConfig, String str, SettingsServiceModule settingsRepository) {
        // A null return from createInfoSource becomes a NullPointerException here rather than a
        // null Producer.
        return (Producer) dagger.internal.Preconditions.checkNotNullFromProvides(
            module.createInfoSource(deviceInfo, profileClock, appConfig, str, settingsRepository)
        );
    }

    @Override
    public Producer get() {
        // Providers are read in parameter order; for example the value of stringProvider lands in
        // str, the fourth value after the module.
        return proxyProvide(
            this.module, this.deviceInfoProvider.get(), this.profileClockProvider.get(), this.appConfigProvider.get(), this.stringProvider.get(), this.settingsRepositoryProvider.get()
        );
    }
}
