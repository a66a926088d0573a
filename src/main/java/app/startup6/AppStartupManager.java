/*
 * Sets up application startup and then reacts to each load of the framework components. startup
 * first runs the prerequisites' init and installs a global RxJava error handler that logs. It then
 * runs the startup runner, installs the critical-failure handler in DEFAULT mode only, gives the
 * mode to the components loader, asks the loader to reload and registers deferredStateCheck. That
 * callback either schedules a delayed kill when the loader asks for a restart, or starts
 * CoreService as a foreground service when every start condition holds. BaseApplication calls
 * registerFramework before startup and reads the mode back through getMode.
 */
package app.startup6;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.quanorix.commoncore.core.CoreService;
import com.quanorix.commoncore.core.LoggerFeature;
import com.quanorix.commoncore.core.ServiceProtectedApplication;
import com.quanorix.commoncore.core.servicemodules.CoreServiceConfiguration;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.CriticalFailureHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.initialization.ApplicationLaunchMode;
import com.quanorix.logger.Logger;

import activation3.StartupRunner;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class AppStartupManager {
    public final Context appContext;
    public final ApplicationLaunchMode mode;
    public final StartupRunner initializer;
    public final LoggerFeature prerequisites;
    /** Kept here: the loader holds its callbacks weakly. */
    public final Action deferredStateCheck = () -> runCheck(this);

    /**
     * Only stores its four collaborators; nothing runs until startup is called.
     */
    public AppStartupManager(Context appContext, ApplicationLaunchMode mode, StartupRunner initializer, LoggerFeature prerequisites) {
        this.appContext = appContext;
        this.mode = mode;
        this.initializer = initializer;
        this.prerequisites = prerequisites;
    }

    /**
     * Runs each time the components are loaded (the start, the reloads): a failed initialization
     * step restarts the app, otherwise the core service is started.
     */
    public final void checkDeferredState() {
        // A requested restart wins: the app is killed after a delay and the service is not
        // considered. Otherwise all four conditions must hold. The app must be in RUNNING mode.
        // There must be no pending critical failure, unless the core service configuration asks to
        // start before init. The current modes must need a foreground service. No CoreService may
        // be registered yet as a lifetime component, so a later load does not start a second one.
        if (ApplicationComponentsManager.getInstance().getComponentsLoader().shouldRestartApp()) {
            CriticalFailureHandler.killAppDelayed();
        } else if (ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.RUNNING)
                && (!CriticalFailureHandler.hasPendingFailure() || ApplicationComponents.getServiceModule(CoreServiceConfiguration.class).shouldStartBeforeInit())
                && ServiceProtectedApplication.isForegroundServiceNeeded(ApplicationComponentsManager.getInstance().getApplicationModes())
                && ApplicationComponents.getLifeTimeComponent(CoreService.class) == null) {
            // As ServiceProtectedApplication.onApplicationInitialized: the core service runs once
            // the components are loaded in RUNNING mode.
            ContextCompat.startForegroundService(this.appContext, new Intent(this.appContext, CoreService.class));
        }
    }

    public final ApplicationLaunchMode getMode() {
        return this.mode;
    }

    public final void startup() {
        // Error handling goes first, so errors raised through RxJava while the runner works are
        // already logged.
        setupErrorHandling();
        this.initializer.runStartup();
        if (this.mode == ApplicationLaunchMode.DEFAULT) {
            // The cast requires appContext to be the Application instance; other modes skip this
            // handler entirely.
            CriticalFailureHandler.init((Application) this.appContext);
        }
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        // The loader is initialised with this mode. The deferred-state check runs after each
        // completed load.
        loader.setStartMode(this.mode);
        loader.reloadApplicationComponents();
        loader.registerComponentsLoadedCallback(deferredStateCheck);
    }

    /**
     * Does nothing, though BaseApplication.onTerminate still calls it after stopping the
     * application launcher.
     */
    public final void stop() {
    }

    public final void registerFramework() {
        ApplicationComponentsManager.getInstance().setCurrentContext(this.appContext);
    }

    public final void setupErrorHandling() {
        this.prerequisites.init();
        RxJavaPlugins.setErrorHandler(UnhandledErrorHandler.INSTANCE);
    }

    /**
     * Static bridge that lets the field's lambda run the check on the given manager.
     */
    public static void runCheck(AppStartupManager manager) {
        manager.checkDeferredState();
    }

    /**
     * Implements the raw Consumer, so accept receives an Object and casts it to Throwable before
     * logging.
     */
    public static final class UnhandledErrorHandler implements Consumer {
        public static final UnhandledErrorHandler INSTANCE = new UnhandledErrorHandler();

        public final void logUnhandled(Throwable error) {
            Logger.error(AppStartupManager.class, "Unhandled exception", error);
        }

        @Override
        public void accept(Object throwable) {
            logUnhandled((Throwable) throwable);
        }
    }
}
