/*
 * Dagger Factory that assembles AccountDependencies from three providers. get pulls one value from
 * each and hands them to newInstance, which calls the constructor.
 */
package app.account;

import app.flow8.TaskScheduler;
import app.common.AppConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import nl.Handler2;

@DaggerGenerated
@QualifierMetadata("com.quanorix.feature.pelnero.domain.protocol.entity.EdfSender")
@ScopeMetadata
public final class AccountDependenciesFactory implements Factory<AccountDependencies> {
    /**
     * Providers are stored as given, without null checks; a null provider fails only when get is
     * called.
     */
    public final Provider<TaskScheduler> settingsProvider;

    public final Provider<Handler2> deviceInfoProvider;

    public final Provider<AppConfig> serviceConfigProvider;

    public AccountDependenciesFactory(Provider<TaskScheduler> settingsProvider,
                                      Provider<Handler2> deviceInfoProvider, Provider<AppConfig> serviceConfigProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    @Override
    public AccountDependencies get() {
        // Providers are queried in argument order: settings, then device info, then service
        // config. A provider that throws stops the later ones from being asked, and a fresh
        // AccountDependencies is built on every call.
        return newInstance(settingsProvider.get(), deviceInfoProvider.get(), serviceConfigProvider.get());
    }

    public static AccountDependenciesFactory create(Provider<TaskScheduler> settingsProvider,
                                                    Provider<Handler2> deviceInfoProvider, Provider<AppConfig> serviceConfigProvider) {
        return new AccountDependenciesFactory(settingsProvider, deviceInfoProvider, serviceConfigProvider);
    }

    public static AccountDependencies newInstance(TaskScheduler settings, Handler2 deviceInfo,
                                                  AppConfig serviceConfig) {
        // Null arguments surface as NullPointerException from the constructor's checks.
        return new AccountDependencies(settings, deviceInfo, serviceConfig);
    }
}
