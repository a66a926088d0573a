/*
 * Dagger members injector that fills the four service fields of BaseApplication. injectMembers
 * asks each provider once per call and assigns the results through the static setters. The order
 * is worker factory, application launcher, legacy startup manager, then device configuration
 * holder. Each static setter writes one field and can be called on its own.
 */
package app.startup6;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.Provider;

import androidx.hilt.work.HiltWorkerFactory;

import app.antivirus.receivers.ScreenConfigurationHolder;

import app.launcher.ApplicationLauncher;

@QualifierMetadata
@DaggerGenerated
public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
    public final Provider<ScreenConfigurationHolder> deviceConfigProvider;
    public final Provider<ApplicationLauncher> launcherProvider;
    public final Provider<AppStartupManager> legacyLauncherProvider;
    public final Provider<HiltWorkerFactory> workerFactoryProvider;

    /**
     * Argument order is worker factory, launcher, legacy manager, device config; create takes the
     * same order, which differs from the field declaration order.
     */
    public BaseApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<ApplicationLauncher> launcherProvider, Provider<AppStartupManager> legacyLauncherProvider, Provider<ScreenConfigurationHolder> deviceConfigProvider) {
        this.workerFactoryProvider = workerFactoryProvider;
        this.launcherProvider = launcherProvider;
        this.legacyLauncherProvider = legacyLauncherProvider;
        this.deviceConfigProvider = deviceConfigProvider;
    }

    public static MembersInjector<BaseApplication> create(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<ApplicationLauncher> launcherProvider, Provider<AppStartupManager> legacyLauncherProvider, Provider<ScreenConfigurationHolder> deviceConfigProvider) {
        return new BaseApplication_MembersInjector(workerFactoryProvider, launcherProvider, legacyLauncherProvider, deviceConfigProvider);
    }

    /**
     * Writes the applicationLauncher field, although the setter is named setLauncher.
     */
    public static void setLauncher(BaseApplication baseApplication, ApplicationLauncher applicationLauncher) {
        baseApplication.applicationLauncher = applicationLauncher;
    }

    public static void setLegacyLauncher(BaseApplication baseApplication, AppStartupManager appStartupManager) {
        baseApplication.legacyLauncher = appStartupManager;
    }

    public static void setDeviceConfig(BaseApplication baseApplication, ScreenConfigurationHolder screenConfigurationHolder) {
        baseApplication.deviceConfig = screenConfigurationHolder;
    }

    public static void setWorkerFactory(BaseApplication baseApplication, HiltWorkerFactory hiltWorkerFactory) {
        baseApplication.workerFactory = hiltWorkerFactory;
    }

    @Override
    public void injectMembers(BaseApplication baseApplication) {
        setWorkerFactory(baseApplication, this.workerFactoryProvider.get());
        setLauncher(baseApplication, this.launcherProvider.get());
        setLegacyLauncher(baseApplication, this.legacyLauncherProvider.get());
        setDeviceConfig(baseApplication, this.deviceConfigProvider.get());
    }
}
