/*
 * In-memory debug monitor that, at snapshot time, rebuilds one text report from performance
 * statistics, task and thread statistics, version data and a process listing. makeSnapshot clears
 * earlier entries and logs the new report before the base class writes it out.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.ModulesVersionInfo;
import com.quanorix.commontools.utils.PerformanceInfoDebugMonitor;
import com.quanorix.debugmonitor.MemoryDebugMonitorBase;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.utilities.StringUtils;

public class ConfigurationDataDebugMonitor extends MemoryDebugMonitorBase {

    /**
     * Each section starts with two newlines and a dashed title line, for example
     * "--------------Application version-------------------------", followed by the raw data on
     * the next line.
     */
    public final void appendToBuilder(StringBuilder builder, String title, String data) {
        builder.append("\n\n");
        builder.append("--------------");
        builder.append(title);
        builder.append("-------------------------\n");
        builder.append(data);
    }

    /**
     * Sections appear in a fixed order: performance, running tasks, version, processes, threads;
     * the task worker module is fetched separately for tasks and threads.
     */
    public final String generateConfigurationData() {
        StringBuilder configurationDataSb = new StringBuilder();

        appendToBuilder(configurationDataSb, "Performance monitor", PerformanceInfoDebugMonitor.getRunStatisticsText());
        appendToBuilder(configurationDataSb, "Application running tasks", ServiceModulesManager.get(TaskWorkerServiceModule.class).getRuntimeStatistic());
        appendToBuilder(configurationDataSb, "Application version", getApplicationVersionInfo());
        appendToBuilder(configurationDataSb, "Running processes Info", getCurrentRunningProcessesInfo());
        appendToBuilder(configurationDataSb, "Application threads", ServiceModulesManager.get(TaskWorkerServiceModule.class).getThreadStatistics());

        return configurationDataSb.toString();
    }

    /**
     * Produces one "Version:" line from the build, then one line per module with its id and its
     * toString form.
     */
    public final String getApplicationVersionInfo() {
        StringBuilder esetVersionSb = new StringBuilder()
                .append("Version: ")
                .append(BuildInfo.getBuildVersion())
                .append("\n");


        // When no modules are reported, the result is just the build version line.
        for (ModuleVersion moduleVersion : ModulesVersionInfo.getModulesVersion()) {
            esetVersionSb.append(StringUtils.format("Module id: %s, Module version: %s \n", moduleVersion.getId(), moduleVersion.toString()));
        }

        return esetVersionSb.toString();
    }

    public final String getCurrentRunningProcessesInfo() {
        // Runs a single iteration of top through the shell, limited with "-m 50", and trims
        // surrounding whitespace from its output.
        return ApplicationComponents.getAndroidApi(Tools.class).executeInShell("top -m 50 -n 1").trim();
    }

    @Override
    public boolean makeSnapshot(String destinationDirectoryPath) {
        // Clearing first keeps the snapshot to exactly one report; without it, reports from
        // earlier snapshots would stay in the memory log alongside the new one.
        clearAllLogs();
        logEvent(generateConfigurationData());
        return super.makeSnapshot(destinationDirectoryPath);
    }

    @Override
    public String getDebugMonitorId() {
        return "configuration";
    }
}
