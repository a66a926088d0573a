/*
 * Registers the MDM feature set. For every application mode it adds eleven core modules, the
 * payloads store service, a daily statistics module, the MDM GUI module and four debug monitors.
 * The install-application module is added for RUNNING mode only. Modules are handed over by class,
 * while the service and statistics modules are created here as instances.
 */
package com.quanorix.endpoint.core.customizations;

import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.mdmcore.core.debug.MDMDebugModule;
import com.quanorix.mdmcore.core.debug.MDMStatisticsDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmPolicyDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmRequestsDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmRequestsHistoryDebugMonitor;
import com.quanorix.mdmcore.core.modules.DailyStatisticsModule;
import com.quanorix.mdmcore.core.modules.MDMActivationModule;
import com.quanorix.mdmcore.core.modules.MDMAntitheftModule;
import com.quanorix.mdmcore.core.modules.MDMDeviceInfoModule;
import com.quanorix.mdmcore.core.modules.MDMInstallApplicationModule;
import com.quanorix.mdmcore.core.modules.MDMNetworkAdaptersModule;
import com.quanorix.mdmcore.core.modules.MDMNetworkMobileModule;
import com.quanorix.mdmcore.core.modules.MDMPolicyModule;
import com.quanorix.mdmcore.core.modules.MDMProfilesModule;
import com.quanorix.mdmcore.core.modules.MDMProtectionStatusLogModule;
import com.quanorix.mdmcore.core.modules.MdmCommunicationModule;
import com.quanorix.mdmcore.core.modules.MdmCoreModule;
import com.quanorix.mdmcore.core.modules.PayloadsStoreServiceModule;
import com.quanorix.mdmgui.gui.guimodules.MdmGuiModule;

public class MDMFeaturesInitializer extends ApplicationFeature {

    @Override
    public boolean init() {
        // Everything registered through this initializer applies in every application mode.
        RestrictedInitializer allModulesInitializer = this.forAllModes();
        allModulesInitializer.registerCoreModules(
                MDMProfilesModule.class,
                MdmCommunicationModule.class,
                MdmCoreModule.class,
                MDMActivationModule.class,
                MDMPolicyModule.class,
                MDMDeviceInfoModule.class,
                MDMAntitheftModule.class,
                MDMProtectionStatusLogModule.class,
                MDMNetworkMobileModule.class,
                MDMNetworkAdaptersModule.class,
                MDMDebugModule.class);

        // Registered with its own class as the key, so lookups use PayloadsStoreServiceModule
        // itself.
        allModulesInitializer.registerServiceModule(PayloadsStoreServiceModule.class, new PayloadsStoreServiceModule());

        // The daily statistics module goes through a dedicated registration call rather than the
        // core module list.
        allModulesInitializer.registerDailyStatistics(new DailyStatisticsModule());

        allModulesInitializer.registerGuiModules(
                MdmGuiModule.class);

        allModulesInitializer.registerDebugMonitors(
            MdmPolicyDebugMonitor.class,
            MDMStatisticsDebugMonitor.class,
            MdmRequestsDebugMonitor.class,
            MdmRequestsHistoryDebugMonitor.class);

        //AppInstaller module is enabled only in running mode
        RestrictedInitializer runningInitializer = this.forModes(CommonApplicationMode.RUNNING);
        // Restricted to RUNNING, so during STARTUP this feature registers no install-application
        // module.
        runningInitializer.registerCoreModules(MDMInstallApplicationModule.class);
        return true;
    }
}
