package com.quanorix.commoncore.core;

import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsServiceModule;
import com.quanorix.commoncore.core.taskworker.TaskWorkerDebugMonitor;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.log.ApplicationLogcatDebugMonitor;
import com.quanorix.commontools.log.DebugMonitorsLogProcessor;
import com.quanorix.debugmonitor.CriticalCrashesDebugMonitor;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.debugmonitor.JavaCrashesDebugMonitor;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.logger.LoggerServiceModule;
import com.quanorix.logger.LogcatLogProcessor;
import com.quanorix.logger.LoggerInitializer;

public class LoggerFeature extends ApplicationFeature {
    @Override
    public boolean init() {
        // The logcat logger is registered first so later initialization can already log.
        LoggerServiceModule loggerSvcModule = new LoggerServiceModule();
        loggerSvcModule.appendLogger(new LogcatLogProcessor(16, "ESET"));
        ServiceModulesManager.register(LoggerServiceModule.class, loggerSvcModule);
        LoggerInitializer.initLoggerReceiver(loggerSvcModule);
        ApplicationComponentsManager instance = ApplicationComponentsManager.getInstance();
        // Guarded by this lookup, so debug monitors, daily statistics and the monitor log
        // processor are added once even if init runs again. The logger service module itself is
        // rebuilt on every run.
        if (instance.getLifeTimeComponent(DebugMonitorsServiceModule.class) == null) {
            instance.registerLifeTimeComponent(DebugMonitorsServiceModule.class, new DebugMonitorsServiceModule());
            instance.registerLifeTimeComponent(DailyStatisticsServiceModule.class, new DailyStatisticsServiceModule());

            loggerSvcModule.appendLogger(new DebugMonitorsLogProcessor());
            forAllModes().registerDebugMonitors(
                JavaCrashesDebugMonitor.class,
                CriticalCrashesDebugMonitor.class,
                ApplicationLogcatDebugMonitor.class,
                TaskWorkerDebugMonitor.class
            );
        }
        return super.init();
    }
}
