/*
 * Gates the registration of modules, broadcast receivers, daily statistics, debug monitors and API
 * implementations behind a set of application modes given at construction. Every register method
 * first calls isApplied, which checks that set against the current mode held by the
 * ApplicationComponentsManager singleton, and does nothing when no mode matches. The Conditional
 * variants put a caller-supplied boolean in front of that check. Each method returns this, so
 * registrations can be chained in one expression. Registrations go to the shared
 * ApplicationComponentsManager, ServiceModulesManager and ModulesManager instances.
 */
package com.quanorix.commontools.core.components;

import com.quanorix.commoncore.core.broadcast.BroadcastsServiceModule;
import com.quanorix.commoncore.core.broadcast.IBroadcastReceiver;
import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsServiceModule;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.common.INativeApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.IGuiModule;
import com.quanorix.framework.modules.IModule;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.modules.ModulesManager;

import java.util.HashSet;
import java.util.Set;

public class RestrictedInitializer {

    /**
     * Modes this initializer is restricted to; a mode passed twice counts once. The field is
     * public and mutable, and isApplied reads it afresh on each call, so a change after
     * construction affects later registrations.
     */
    public Set<ApplicationMode> m_appliedForConfigurations = new HashSet<>();

    /**
     * For example, new RestrictedInitializer(A, B) applies while the current mode is A or B.
     */
    public RestrictedInitializer(ApplicationMode... modes) {
        for (ApplicationMode mode: modes) {
            m_appliedForConfigurations.add(mode);
        }
    }

    // An initializer without modes applies to every application mode
    public final boolean isApplied() {
        // Checked first, so an unrestricted initializer never queries the components manager.
        if (m_appliedForConfigurations.isEmpty()) {
            return true;
        }

        final ApplicationComponentsManager components = ApplicationComponentsManager.getInstance();
        // Modes are OR-ed: with the set {A, B} while running in B, the loop returns true on
        // reaching B.
        for (ApplicationMode configuration: m_appliedForConfigurations) {
            if (components.isApplicationMode(configuration)) {
                return true;
            }
        }

        return false;
    }

    public <T extends IAndroidApi> RestrictedInitializer registerAndroidApiModule(Class<T> iface, T implementation) {
        // On a mode mismatch the implementation is silently not registered, and the chain
        // continues.
        if (isApplied()) {
            ApplicationComponentsManager.getInstance().registerAndroidApiComponent(iface, implementation);
        }
        return this;
    }

    /**
     * Each class is turned into an instance through Utils.getInstance; a null result is skipped
     * without error, and the rest are registered in argument order. BroadcastsServiceModule is
     * looked up once, and only when the mode matches.
     */
    public RestrictedInitializer registerBroadcastReceivers(Class<? extends IBroadcastReceiver>... broadcastReceivers) {
        if (isApplied()) {
            BroadcastsServiceModule broadcastReceiversComponent = ServiceModulesManager.get(BroadcastsServiceModule.class);

            for (Class<? extends IBroadcastReceiver> broadcastReceiver: broadcastReceivers) {
                IBroadcastReceiver receiverInstance = Utils.getInstance(broadcastReceiver, broadcastReceiver);

                if (receiverInstance != null) {
                    broadcastReceiversComponent.register(receiverInstance);
                }
            }
        }
        return this;
    }

    /**
     * Registration needs both this condition and a matching mode; a false condition skips it even
     * in a matching mode.
     */
    public RestrictedInitializer registerBroadcastReceiversConditional(boolean condition, Class<? extends IBroadcastReceiver>... broadcastReceivers) {
        if (condition) {
            registerBroadcastReceivers(broadcastReceivers);
        }
        return this;
    }

    /**
     * The factory is invoked only when the mode matches, so a module meant for another mode is
     * never constructed.
     */
    public <T extends ICoreModule> RestrictedInitializer registerCoreModule(Utils.Factory<T> factory) {
        if (isApplied()) {
            ServiceModulesManager.get(ModulesManager.class).registerCoreModule(factory.create());
        }
        return this;
    }

    /**
     * Takes an already built module, so unlike the factory overload, construction happens whether
     * or not the mode matches.
     */
    public <T extends ICoreModule> RestrictedInitializer registerCoreModule(ICoreModule module) {
        if (isApplied()) {
            ServiceModulesManager.get(ModulesManager.class).registerCoreModule(module);
        }
        return this;
    }

    public <T extends ICoreModule> RestrictedInitializer registerCoreModuleConditional(boolean condition, Utils.Factory<T> factory) {
        if (condition) {
            registerCoreModule(factory);
        }
        return this;
    }

    /**
     * Delegates to registerModules; the ICoreModule bound only narrows which classes callers may
     * pass.
     */
    public RestrictedInitializer registerCoreModules(Class<? extends ICoreModule>... modules) {
        registerModules(modules);
        return this;
    }

    public RestrictedInitializer registerCoreModulesConditional(boolean condition, Class<? extends ICoreModule>... modules) {
        if (condition) {
            registerCoreModules(modules);
        }
        return this;
    }

    /**
     * Statistics arrive as instances rather than classes, so they are built even when the mode
     * does not match, and are then dropped.
     */
    public RestrictedInitializer registerDailyStatistics(DailyStatistics... statistics) {
        if (isApplied()) {
            for (DailyStatistics statistic: statistics) {
                ApplicationComponents.getLifeTimeComponent(DailyStatisticsServiceModule.class).registerDailyStatistics(statistic);
            }
        }
        return this;
    }

    /**
     * Only the monitor classes are handed to DebugMonitorsServiceModule; no instance is created
     * here.
     */
    public RestrictedInitializer registerDebugMonitors(Class<? extends DebugMonitorBase>... monitors) {
        if (isApplied()) {
            for (Class<? extends DebugMonitorBase> monitor: monitors) {
                ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class).registerDebugMonitor(monitor);
            }
        }
        return this;
    }

    /**
     * As with registerCoreModule, the factory runs only in a matching mode.
     */
    public <T extends IGuiModule> RestrictedInitializer registerGuiModule(Utils.Factory<T> factory) {
        if (isApplied()) {
            ServiceModulesManager.get(ModulesManager.class).registerGuiModule(factory.create());
        }
        return this;
    }

    public RestrictedInitializer registerGuiModules(Class<? extends IGuiModule>... modules) {
        registerModules(modules);
        return this;
    }

    public RestrictedInitializer registerGuiModulesConditional(boolean condition, Class<? extends IGuiModule>... modules) {
        if (condition) {
            registerGuiModules(modules);
        }
        return this;
    }

    /**
     * Shared path for the core and GUI class-based variants: each class is instantiated through
     * Utils.getInstance, classes yielding null are skipped, and the rest go to
     * ModulesManager.registerModule in argument order.
     */
    public RestrictedInitializer registerModules(Class<? extends IModule>... modules) {
        if (isApplied()) {
            ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);

            for (Class<? extends IModule> module: modules) {
                IModule moduleInstance = Utils.getInstance(module, module);
                if (moduleInstance != null) {
                    modulesManager.registerModule(moduleInstance);
                }
            }
        }
        return this;
    }

    public <T extends INativeApi> RestrictedInitializer registerNativeApiModule(Class<T> iface, T implementation) {
        if (isApplied()) {
            ApplicationComponentsManager.getInstance().registerNativeApiComponent(iface, implementation);
        }
        return this;
    }

    /**
     * The implementation is registered under iface as its key, so later lookups must use that same
     * interface class.
     */
    public <T extends IServiceModule> RestrictedInitializer registerServiceModule(Class<T> iface, T implementation) {
        if (isApplied()) {
            ServiceModulesManager.register(iface, implementation);
        }
        return this;
    }
}
