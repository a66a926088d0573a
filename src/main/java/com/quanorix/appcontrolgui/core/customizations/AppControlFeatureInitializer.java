/*
 * Registers the application-control feature's modules and settings with the feature framework.
 * Core modules and the GUI module are registered by class, and the daily statistics module as an
 * instance, all through an initializer limited to the running mode. The settings from SettingKey
 * are registered afterwards on the feature itself.
 */
package com.quanorix.appcontrolgui.core.customizations;

import com.quanorix.appcontrolcore.core.modules.AppControlCoreModule;
import com.quanorix.appcontrolcore.core.modules.AppControlUsageModule;
import com.quanorix.appcontrolcore.core.modules.DailyStatisticsModule;
import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.appcontrolgui.gui.guimodules.AppControlGuiModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.securityauditcore.core.modules.ApplicationAuditModule;

/**
 * Loads App Control Modules
 */
public class AppControlFeatureInitializer extends ApplicationFeature {

    @Override
    public boolean init() {
        // Registrations made through this initializer apply to the RUNNING mode only;
        // registerSettings below is called on the feature directly, not through it.
        RestrictedInitializer initializer = forModes(CommonApplicationMode.RUNNING);

        initializer.registerCoreModules(
                AppControlCoreModule.class,
                AppControlUsageModule.class,
                ApplicationAuditModule.class
        );

        // Unlike the other modules, the statistics module is passed as a ready instance rather
        // than a class.
        initializer.registerDailyStatistics(new DailyStatisticsModule());

        initializer.registerGuiModules(
                AppControlGuiModule.class
        );

        registerSettings(SettingKey.class);
        // No path returns false, so initialization always reports success.
        return true;
    }
}
