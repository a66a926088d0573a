package com.quanorix.commoncore.core.module;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.FrameworkEventCode;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.framework.settings.SettingsProvider;

/**
 * Base class of core modules. Lifecycle methods are invoked through framework and application event handlers.
 */
public abstract class ModuleBase implements ICoreModule, IEnvironmentInjector {

    /**
     * True from construction until MODULES_ON_DESTROY; never set back to true.
     */
    public boolean m_isAlive = true;

    /**
     * Providers are looked up on every call, not cached in the module.
     */
    public SettingsProvider getSettingsProvider() {
        return getProvider(SettingsProvider.class);
    }

    public CommandProvider getCommandProvider() {
        return getProvider(CommandProvider.class);
    }

    /**
     * Returns current debugmonitor for this component or null if none specified.
     */
    public Class<? extends DebugMonitorBase> getDebugMonitor() {
        // logDebugEvent passes this value to DebugEventsProvider. Subclasses override it to log to
        // their own monitor.
        return null;
    }

    @Override
    public ModuleAddress getModuleAddress() {
        // Default: the module has no address.
        return null;
    }

    public boolean isAlive() {
        return m_isAlive;
    }

    public boolean isSetupCompleted() {
        // Reads the startup wizard completion flag from settings.
        return getProvider(SettingsProvider.class).get(SettingKey.STARTUP_WIZARD_COMPLETED);
    }

    /**
     * Put event into debug log of this module's debug monitor.
     */
    public void logDebugEvent(Object... eventIds) {
        getProvider(DebugEventsProvider.class).logDebugEvent(getDebugMonitor(), eventIds);
    }

    /**
     * Called when modules are initialized.
     */
    @AbstractHandler
    @Handler(declaredIn = FrameworkEventCode.class, key = "MODULES_INIT")
    public void onInit() {
    }

    /**
     * Called on asynchronous initialization of modules.
     */
    @AbstractHandler
    @Deprecated
    @Handler(declaredIn = FrameworkEventCode.class, key = "ASYNC_MODULES_INIT")
    public void onAsyncInit() {
    }

    /**
     * Marks the module as no longer alive when modules are destroyed.
     */
    @Handler(declaredIn = FrameworkEventCode.class, key = "MODULES_ON_DESTROY")
    public void onDestroy() {
        // Only the destroy event clears this flag.
        m_isAlive = false;
    }

    @AbstractHandler
    @Handler(declaredIn = EventCode.class, key = "PERIODIC_REFRESH")
    public void onPeriodicRefresh() {
    }

    @AbstractHandler
    @Deprecated
    @Handler(declaredIn = FrameworkEventCode.class, key = "ASYNC_MODULES_INIT_FINISHED")
    public void onAsyncInitFinished() {
    }

    @AbstractHandler
    @Handler(declaredIn = EventCode.class, key = "LICENSE_TYPE_CHANGED")
    public void onLicenseTypeChanged(LicenseType licenseType) {
    }
}
