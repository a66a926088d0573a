/*
 * Base class that GUI modules extend, with empty handlers for init, destroy, periodic refresh and
 * the two async-init events, so a subclass overrides only the events it needs. Each annotation
 * binds a handler method to an event key declared in FrameworkEventCode or EventCode. It also has
 * shortcuts to the command and settings providers through getProvider, and a check on whether the
 * startup wizard has completed.
 */
package com.quanorix.commontools.core.module;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.FrameworkEventCode;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.modules.IGuiModule;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.settings.SettingsProvider;

public class GuiModuleBase implements IGuiModule, IEnvironmentInjector {
    @AbstractHandler
    @Handler(key = "MODULES_INIT", declaredIn = FrameworkEventCode.class)
    public void onInit() {
    }

    @AbstractHandler
    @Handler(key = "MODULES_ON_DESTROY", declaredIn = FrameworkEventCode.class)
    public void onDestroy() {
    }

    @AbstractHandler
    @Handler(key = "PERIODIC_REFRESH", declaredIn = EventCode.class)
    public void onPeriodicRefresh() {
    }

    /**
     * The provider is looked up again on each call and never cached here, so callers always get
     * what the environment currently holds.
     */
    public CommandProvider getCommandProvider() {
        return getProvider(CommandProvider.class);
    }

    @Handler(key = "ASYNC_MODULES_INIT", declaredIn = FrameworkEventCode.class)
    @AbstractHandler
    @Deprecated
    public void onAsyncInit() {
    }

    @Handler(key = "ASYNC_MODULES_INIT_FINISHED", declaredIn = FrameworkEventCode.class)
    @AbstractHandler
    @Deprecated
    public void onAsyncInitFinished() {
    }

    public SettingsProvider getSettingsProvider() {
        return getProvider(SettingsProvider.class);
    }

    /**
     * This reads the stored flag through the static SettingsHelper, not through this module's
     * settings provider.
     */
    public boolean isSetupCompleted() {
        return SettingsHelper.get(SettingKey.STARTUP_WIZARD_COMPLETED);
    }
}
