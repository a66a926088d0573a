/*
 * Sets up the app according to the process it runs in and, in the main process, starts and binds
 * the foreground CoreService. On creation it finds the current process name, first through
 * reflection on internal Android fields and then, if that yields nothing, from the running-process
 * list. The recovery and direct-boot processes only set a launch mode and reload components, and
 * the protection process does nothing. Any other process is treated as the core process: it
 * installs the failure handler, reloads components and queues work for when the loader reports the
 * application started. From then on, trim-memory and configuration changes are forwarded as
 * commands and events.
 */
package com.quanorix.commoncore.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.GuiEventCode;
import com.quanorix.commoncore.core.servicemodules.CoreServiceConfiguration;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.CriticalFailureHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.initialization.ApplicationLaunchMode;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * Special Application that contains core components, which can works in CoreService
 */
public class ServiceProtectedApplication extends Application {

    /**
     * Set by m_connection when the bound binder is a CoreBinder, and cleared on disconnect;
     * unbindCoreService uses it to decide whether an unbind is owed.
     */
    public CoreService m_coreService;

    public ServiceConnection m_connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Only a CoreBinder can hand out the service object; any other binder is logged and
            // m_coreService keeps its previous value.
            if (service instanceof CoreService.CoreBinder) {
                CoreService.CoreBinder binder = (CoreService.CoreBinder) service;
                m_coreService = binder.getService();
            } else {
                Logger.error(getClass(), "onServiceConnected() unexpected service class,", service.getClass());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            m_coreService = null;
        }
    };

    /**
     * Becomes true only when onCreate takes the core-process branch; it gates forwarding in
     * onTrimMemory and onConfigurationChanged.
     */
    public boolean m_isCoreProcess = false;
    /**
     * ORIENTATION_UNDEFINED means nothing has been recorded yet, so the first setScreenOrientation
     * call stores the value without posting a change event.
     */
    public int m_orientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Kept in a field so that one and the same Action instance is registered with the components
     * loader.
     */
    public Action m_onComponentsLoadedCallback = this::onApplicationComponentsLoaded;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before the process check, so that every branch below reloads components with
        // this context already set.
        ApplicationComponentsManager.getInstance().setCurrentContext(this);

        // An empty name, returned when both lookups fail, matches none of the names below and so
        // falls into the core branch, as does any unlisted name.
        String processName = getCurrentProcessName();
        if ("com.quanorix.RecoveryMode".equals(processName)) {
            initializeMode(ApplicationLaunchMode.RECOVERY);
        } else if ("com.quanorix.DirectBoot".equals(processName)) {
            initializeMode(ApplicationLaunchMode.DIRECT_BOOT);
        } else if (!"com.quanorix.protection".equals(processName)) {
            m_isCoreProcess = true;
            CriticalFailureHandler.init(this);
            initializeApplication();
        }
    }

    @Override
    public void onTerminate() {
        // Releases the CoreService binding, if one exists, before the framework tears down the
        // application.
        unbindCoreService();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(final int level) {
        if (m_isCoreProcess) {
            // The level is captured and fired only once the loader reports the application
            // started, and only in the core process.
            ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(() -> CommandHelper.fireEvent(EventCode.ON_TRIM_MEMORY, level));
        }
        super.onTrimMemory(level);
    }

    /**
     * @return true if service has to be visible for user
     */
    public static boolean isForegroundServiceNeeded(Set<ApplicationMode> modes) {
        // Below Android O the service is always made visible. Otherwise, a single
        // CommonApplicationMode that declines returns false, and other mode types are ignored. For
        // example, an empty set, or a set with one non-Common mode, yields true.
        if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O)) {
            return true;
        }
        for (ApplicationMode mode : modes) {
            if (mode instanceof CommonApplicationMode && !((CommonApplicationMode) mode).isForegroundServiceNeeded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get current process name.
     */
    public final String getCurrentProcessName() {
        // A null or empty result from reflection triggers the running-process lookup, which itself
        // returns "" when no entry matches this pid.
        String processNameUsingReflection = getCurrentProcessNameUsingReflection();
        return StringUtils.isNullOrEmpty(processNameUsingReflection) ?
                getCurrentProcessNameFromRunningProcesses() :
                processNameUsingReflection;
    }

    /**
     * Get current process name using reflection on internal classes from Android.
     */
    public final String getCurrentProcessNameUsingReflection() {
        try {
            // Any failure along this chain, such as a missing field or method or a null object, is
            // caught by the Throwable handler and turned into "".
            Field loadedApkField = this.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            final Object aLoadedApk = loadedApkField.get(this);

            Field activityThreadField = aLoadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            final Object mActivityThreadObject = activityThreadField.get(aLoadedApk);

            @SuppressWarnings("JavaReflectionMemberAccess")
            Method getProcessNameMethod = mActivityThreadObject.getClass().getDeclaredMethod("getProcessName");
            return (String) getProcessNameMethod.invoke(mActivityThreadObject);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Get current process name from Android processes list.
     */
    public final String getCurrentProcessNameFromRunningProcesses() {
        ActivityManager aManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> appProcesses = aManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, so that case falls through to "".
        if (appProcesses != null) {
            final int myPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
                if (info.pid == myPid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public final void initializeApplication() {
        // Components are reloaded first, then onApplicationInitialized is queued for when the
        // application starts and the loaded callback is registered. Only then is the service
        // possibly started early, ahead of initialization.
        ApplicationComponentsManager.getInstance().getComponentsLoader().reloadApplicationComponents();
        ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(this::onApplicationInitialized);
        ApplicationComponentsManager.getInstance().getComponentsLoader().registerComponentsLoadedCallback(m_onComponentsLoadedCallback);

        startCoreServiceBeforeInit();
    }

    public final void onApplicationInitialized() {
        // When the loader asks for a restart, the app releases the service binding and schedules a
        // delayed kill instead of starting the service.
        if (!ApplicationComponentsManager.getInstance().getComponentsLoader().shouldRestartApp()) {
            // After initialization the service is started only in RUNNING mode.
            if (ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.RUNNING)) {
                startCoreServiceAfterInit();
            }
        } else {
            unbindCoreService();
            CriticalFailureHandler.killAppDelayed();
        }
    }

    /**
     * Unlike the core branch of onCreate, this path installs no failure handler and never starts
     * or binds CoreService.
     */
    public final void initializeMode(ApplicationLaunchMode mode) {
        final ApplicationComponentsManager componentsManager = ApplicationComponentsManager.getInstance();
        componentsManager.getComponentsLoader().setStartMode(mode);
        componentsManager.getComponentsLoader().reloadApplicationComponents();
    }

    public final void onApplicationComponentsLoaded() {
        // Called by the loader's components-loaded callback; on the first load m_orientation is
        // still undefined, so the orientation is only recorded.
        setScreenOrientation(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (m_isCoreProcess) {
            ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(() -> {
                // The language reload is sent on every configuration change, while the orientation
                // event goes out only when the orientation differs from the recorded one.
                CommandHelper.send(CmdCode.LOCALIZATION_RELOAD_LANGUAGE);
                if (newConfig.orientation != m_orientation) {
                    setScreenOrientation(newConfig);
                }
            });
        }
        super.onConfigurationChanged(newConfig);
    }

    public final void setScreenOrientation(Configuration configuration) {
        // Example: undefined then portrait records portrait silently, and a later change from
        // portrait to landscape posts SCREEN_ORIENTATION_CHANGED with landscape.
        final boolean isFirstTimePerform = m_orientation == Configuration.ORIENTATION_UNDEFINED;
        m_orientation = configuration.orientation;

        if (!isFirstTimePerform) {
            CommandHelper.postEvent(GuiEventCode.SCREEN_ORIENTATION_CHANGED, m_orientation);
        }
    }

    public void startCoreServiceAfterInit() {
        // A pending critical failure suppresses the start unless the configuration asks to start
        // before initialization. For example, a pending failure with shouldStartBeforeInit false
        // leaves the service stopped.
        if (!CriticalFailureHandler.hasPendingFailure() || ApplicationComponents.getServiceModule(CoreServiceConfiguration.class).shouldStartBeforeInit()) {
            startCoreServiceIfNeeded();
        }
    }

    public void startCoreServiceBeforeInit() {
        final CoreServiceConfiguration config = ApplicationComponents.getServiceModule(CoreServiceConfiguration.class);
        // With no CoreServiceConfiguration registered, nothing is started here.
        if (config != null && config.shouldStartBeforeInit()) {
            startCoreServiceIfNeeded();
        }
    }

    public final void startCoreServiceIfNeeded() {
        final Set<ApplicationMode> modes = ApplicationComponentsManager.getInstance().getApplicationModes();
        // The service is started and bound only when no CoreService lifetime component exists yet.
        // BIND_AUTO_CREATE plus m_connection leads to m_coreService being set once the binder
        // arrives.
        if (isForegroundServiceNeeded(modes)) {
            final CoreService coreService = ApplicationComponents.getLifeTimeComponent(CoreService.class);
            if (coreService == null) {
                Intent serviceIntent = new Intent(this, CoreService.class);
                ContextCompat.startForegroundService(this, serviceIntent);
                bindService(serviceIntent, m_connection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    public final void unbindCoreService() {
        // Skipped before the first connection and after onServiceDisconnected has cleared the
        // reference.
        if (m_coreService != null) {
            unbindService(m_connection);
        }
    }
}
