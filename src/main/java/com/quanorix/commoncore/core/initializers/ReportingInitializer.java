/*
 * Sets up reporting in three stages: it registers the control and stats core modules and a debug
 * monitor, creates the reporting, storage, transport and stats lifetime components, and appends
 * five log processors to the logger service module. The lifetime components sit behind a null
 * check on ReportingServiceModule, so an existing set is kept rather than replaced. Storage and
 * transport are given the same reports folder. getControlModuleClass is the hook that decides
 * which ReportingControlModule type registerModules registers.
 */
package com.quanorix.commoncore.core.initializers;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonStorageServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonTransportServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.CharonStatsControlModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.CharonStatsServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingControlModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.TrackUserRetentionModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.log.ReportingCrashLogProcessor;
import com.quanorix.commontools.log.TelemetryEventLogProcessor;
import com.quanorix.commontools.log.TelemetryExceptionLogProcessor;
import com.quanorix.commontools.log.TelemetryPageLogProcessor;
import com.quanorix.commontools.log.TelemetryWizardPageLogProcessor;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.logger.LoggerServiceModule;
import com.quanorix.framework.settings.SettingsProvider;

import java.io.File;

public class ReportingInitializer extends ApplicationFeature {

    /**
     * A subclass can override this to have registerModules register a different
     * ReportingControlModule subtype.
     */
    public Class<? extends ReportingControlModule> getControlModuleClass() {
        return ReportingControlModule.class;
    }

    @Override
    public boolean init() {
        // Modules are registered before the lifetime components are created.
        registerModules();

        ApplicationComponentsManager componentsManager = ApplicationComponentsManager.getInstance();
        // The whole block is skipped when a ReportingServiceModule is already registered, so any
        // existing storage, transport and stats components stay in place.
        if (componentsManager.getLifeTimeComponent(ReportingServiceModule.class) == null) {
            Storage storageServiceModule = getComponent(Storage.class);
            // The folder ends with a separator. For example, a files directory of /x/files gives
            // /x/files/analytics/.
            String reportsFolder = Storage.getApplicationFilesDir() + File.separator + "analytics" + File.separator;

            componentsManager.registerLifeTimeComponent(ReportingServiceModule.class, new ReportingServiceModule());

            CharonStorageServiceModule reportingStorage = new CharonStorageServiceModule();
            reportingStorage.setReportsPath(reportsFolder);
            // Boolean.TRUE.equals makes a null value from isEulaAccepted count as false.
            reportingStorage.setCacheReportsUntilEulaAccepted(Boolean.TRUE.equals(getModule(IEulaManageModule.class).isEulaAccepted().getValue()));
            componentsManager.registerLifeTimeComponent(CharonStorageServiceModule.class, reportingStorage);

            CharonTransportServiceModule reportingTransport = new CharonTransportServiceModule();
            reportingTransport.setReportsPath(reportsFolder);
            // The setting is read only once, here. If ERRORS_REPORTING_ENABLED is false at this
            // point, exception reports stay disabled for this transport instance.
            if (getProvider(SettingsProvider.class).get(SettingKey.ERRORS_REPORTING_ENABLED)) {
                reportingTransport.enableSendingExceptionsReports();
            }
            componentsManager.registerLifeTimeComponent(CharonTransportServiceModule.class, reportingTransport);

            // The stats service has its own null check, so an instance registered earlier is kept
            // even when the other components are created here.
            if (componentsManager.getLifeTimeComponent(CharonStatsServiceModule.class) == null) {
                componentsManager.registerLifeTimeComponent(CharonStatsServiceModule.class, new CharonStatsServiceModule());
            }
        }

        // These appends sit outside the null check above, so they run on every call to init.
        LoggerServiceModule loggerServiceModule = componentsManager.getServiceModule(LoggerServiceModule.class);
        loggerServiceModule.appendLogger(new ReportingCrashLogProcessor());
        loggerServiceModule.appendLogger(new TelemetryEventLogProcessor());
        loggerServiceModule.appendLogger(new TelemetryExceptionLogProcessor());
        loggerServiceModule.appendLogger(new TelemetryPageLogProcessor());
        loggerServiceModule.appendLogger(new TelemetryWizardPageLogProcessor());

        // No path returns false.
        return true;
    }

    /**
     * This is called from init before the lifetime components are set up, and it registers
     * everything for all modes.
     */
    public void registerModules() {
        RestrictedInitializer initializer = forAllModes();
        // The first core module class comes from getControlModuleClass, so an override there
        // changes what is registered.
        initializer.registerCoreModules(getControlModuleClass(), CharonStatsControlModule.class, TrackUserRetentionModule.class);
        initializer.registerDebugMonitors(ReportingDebugMonitor.class);
    }
}
