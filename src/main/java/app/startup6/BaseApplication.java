/*
 * Application base class that takes its collaborators by field injection and forwards lifecycle
 * callbacks to them. onCreate sets the framework context and runs the platform onCreate. It then
 * starts the legacy startup manager, seeds the screen configuration holder and starts the
 * application launcher; onTerminate stops them in reverse. Configuration changes go to the holder.
 * In DEFAULT mode, memory trims become framework events. WorkManager gets a configuration that
 * uses the injected Hilt worker factory.
 */
package app.startup6;

import android.app.Application;
import android.content.res.Configuration;

import app.antivirus.receivers.ScreenConfigurationHolder;
import app.launcher.ApplicationLauncher;
import androidx.hilt.work.HiltWorkerFactory;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.initialization.ApplicationLaunchMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * The four fields are filled by BaseApplication_MembersInjector. Each getter calls Intrinsics.throwUninitializedPropertyAccessException with the
 * field name and returns null if its field is unset.
 */
public abstract class BaseApplication extends Application implements androidx.work.Configuration.Provider {
    public HiltWorkerFactory workerFactory;

    public ApplicationLauncher applicationLauncher;

    public AppStartupManager legacyLauncher;

    public ScreenConfigurationHolder deviceConfig;

    /**
     * Fires ON_TRIM_MEMORY with the trim level as the event data.
     */
    public static void dispatchTrimMemory(int level) {
        CommandHelper.fireEvent(EventCode.ON_TRIM_MEMORY, level);
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Built on each request; needs workerFactory injected beforehand, otherwise
        // getWorkerFactory throws.
        return new androidx.work.Configuration.Builder().setWorkerFactory(getWorkerFactory()).build();
    }

    public final ApplicationLauncher getApplicationLauncher() {
        ApplicationLauncher applicationLauncher = this.applicationLauncher;
        if (applicationLauncher != null) {
            return applicationLauncher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationLauncher");
        return null;
    }

    public final AppStartupManager getLegacyLauncher() {
        AppStartupManager appStartupManager = this.legacyLauncher;
        if (appStartupManager != null) {
            return appStartupManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationLegacyLauncher");
        return null;
    }

    public final ScreenConfigurationHolder getDeviceConfig() {
        ScreenConfigurationHolder screenConfigurationHolder = this.deviceConfig;
        if (screenConfigurationHolder != null) {
            return screenConfigurationHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deviceConfigHandler");
        return null;
    }

    public final HiltWorkerFactory getWorkerFactory() {
        HiltWorkerFactory hiltWorkerFactory = this.workerFactory;
        if (hiltWorkerFactory != null) {
            return hiltWorkerFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hiltWorkerFactory");
        return null;
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The platform handler runs first, then the holder receives the new configuration.
        getDeviceConfig().updateConfiguration(configuration);
    }

    @Override // android.app.Application
    public void onCreate() {
        // The framework context is set before super.onCreate, and startup runs only after both.
        getLegacyLauncher().registerFramework();
        super.onCreate();
        getLegacyLauncher().startup();
        ScreenConfigurationHolder deviceConfig = getDeviceConfig();
        Configuration configuration = getResources().getConfiguration();
        // Seeds the holder with the current configuration, since onConfigurationChanged only
        // reports later changes.
        deviceConfig.updateConfiguration(configuration);
        getApplicationLauncher().start();
    }

    @Override // android.app.Application
    public void onTerminate() {
        // Shutdown runs in the reverse order of onCreate: application launcher first, then the
        // legacy manager.
        getApplicationLauncher().stop();
        getLegacyLauncher().stop();
        super.onTerminate();
    }

    @Override // android.app.Application
    public void onTrimMemory(final int level) {
        if (getLegacyLauncher().getMode() == ApplicationLaunchMode.DEFAULT) {
            // In other modes no event is fired. The dispatch is handed to the loader's
            // performWhenApplicationStarted, and the lambda keeps the level of this particular
            // trim.
            ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(() -> dispatchTrimMemory(level));
        }
        super.onTrimMemory(level);
    }
}
