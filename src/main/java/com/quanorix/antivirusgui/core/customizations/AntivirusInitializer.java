/*
 * Registers the antivirus feature with the application, making init the place where its modules,
 * native API, statistics, GUI modules, debug monitors and settings are attached. Most
 * registrations go through the initializer returned by forModes(RUNNING), so they take effect only
 * in that mode. LiveGridModule is the exception and is registered for all modes.
 * getInitializationSteps supplies a separate ordered list of native module loads that ends with
 * scanner initialization. Subclasses must supply the updater configuration factory and may swap
 * the scan trigger module.
 */
package com.quanorix.antivirusgui.core.customizations;

import com.quanorix.antiviruscore.core.modules.AntivirusLogsModule;
import com.quanorix.antiviruscore.core.modules.AntivirusQuarantineModule;
import com.quanorix.antiviruscore.core.modules.AvUpdaterModule;
import com.quanorix.antiviruscore.core.modules.DailyStatisticsModule;
import com.quanorix.antiviruscore.core.modules.IgnoredThreatsModule;
import com.quanorix.antiviruscore.core.modules.LiveGridModule;
import com.quanorix.antiviruscore.core.modules.OnAccessAntivirusScanModule;
import com.quanorix.antiviruscore.core.modules.OnDemandAntivirusScanGuiModule;
import com.quanorix.antiviruscore.core.modules.OnDemandAntivirusScanTriggerModule;
import com.quanorix.antiviruscore.core.modules.OnDemandMultithreadedAntivirusScanModule;
import com.quanorix.antiviruscore.core.modules.UnresolvedThreatsModule;
import com.quanorix.antiviruscore.core.modules.initialization.ScannerInitializationStep;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;
import com.quanorix.commoncore.common.UpdaterConfigurationFactoryBase;
import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.core.module.initialization.LoadModuleStep;
import com.quanorix.commoncore.core.module.modules.updater.NativeErrorsLoggingModule;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.nativeapi.common.UpdaterAPI;

import java.util.Arrays;
import java.util.List;

public abstract class AntivirusInitializer extends ApplicationFeature
{
    public UpdaterConfigurationFactoryBase m_updaterConfigurationFactoryBase;

    public AntivirusInitializer(UpdaterConfigurationFactoryBase updaterConfigurationFactoryBase)
    {
        m_updaterConfigurationFactoryBase = updaterConfigurationFactoryBase;
    }

    @Override
    public boolean init()
    {
        // Everything registered through init applies only when the application runs in the RUNNING
        // mode.
        RestrictedInitializer init = forModes(CommonApplicationMode.RUNNING);

        init.registerCoreModules(AntivirusQuarantineModule.class);

        //AvUpdater requires updaterConfigurationFactoryBase
        init.registerCoreModule(() -> new AvUpdaterModule(m_updaterConfigurationFactoryBase));

        init.registerNativeApiModule(UpdaterAPI.class, new UpdaterAPI());

        // The scan trigger module is taken from getScanTriggerModule instead of being listed
        // directly, so a subclass's override ends up in this registration.
        init.registerModules(NativeErrorsLoggingModule.class,
                AntivirusLogsModule.class,

                getScanTriggerModule(),
                OnDemandMultithreadedAntivirusScanModule.class,
                OnAccessAntivirusScanModule.class,
                IgnoredThreatsModule.class,
                UnresolvedThreatsModule.class);

        init.registerDailyStatistics(new DailyStatisticsModule());
        init.registerGuiModules(OnDemandAntivirusScanGuiModule.class);
        init.registerDebugMonitors(OnDemandVirusScanDebugMonitor.class);

        registerSettings(AntivirusSettingKey.class);

        // This one module is registered outside the RUNNING restriction, so it is available in
        // every application mode.
        forAllModes().registerCoreModules(LiveGridModule.class);

        return true;
    }

    /**
     * Returns the default on-demand trigger; a subclass overrides this to register a different
     * trigger module in init.
     */
    public Class<? extends ICoreModule> getScanTriggerModule()
    {
        return OnDemandAntivirusScanTriggerModule.class;
    }

    /**
     * The list keeps its order, so all four module loads come before ScannerInitializationStep; id
     * 25 is the same id that VirusDatabase.reloadVirDbVersion reads the version from.
     */
    @Override
    public List<IInitializationStep> getInitializationSteps()
    {
        // native module ids to load before the scanner is initialized
        return Arrays.asList(
                new LoadModuleStep(32),
                new LoadModuleStep(25),
                new LoadModuleStep(26),
                new LoadModuleStep(7),
                new ScannerInitializationStep());
    }
}
