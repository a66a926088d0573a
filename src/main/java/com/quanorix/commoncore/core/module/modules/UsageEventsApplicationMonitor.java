package com.quanorix.commoncore.core.module.modules;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

import com.quanorix.commoncore.androidapi.UsageStatsHelper;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksProvider;

import java.util.Collections;
import java.util.List;

/**
 * Reports the application that comes to the foreground, read from the usage events, and once a
 * minute while it stays there reports it running (written from
 * DeviceLockStatusMonitor, which prefers it to LegacyApplicationMonitorForDeviceLock when usage
 * access is granted).
 */
public class UsageEventsApplicationMonitor implements IApplicationMonitor, IEnvironmentInjector {

    public MonitoringTask m_monitoringTask;

    @Override
    public boolean isApplicable() {
        return UsageStatsHelper.isUsageStatsSupported();
    }

    @Override
    public boolean isReady() {
        return UsageStatsHelper.isUsageStatsEnabled();
    }

    @Override
    public void startApplicationMonitoring(List<String> packageNamesFilter,
            final IMonitoredApplicationStateChangedListener listener) {
        if (m_monitoringTask == null) {
            m_monitoringTask = new MonitoringTask();
            m_monitoringTask.setOnMessageListener((messageType, messageData) -> {
                // 0: new top most application, 3: the top most application still running
                if (messageType == 0) {
                    listener.onApplicationStarted(new MonitoredApplication((String) messageData));
                } else if (messageType == 3) {
                    listener.onApplicationsRunning(Collections.singletonList(new MonitoredApplication((String) messageData)));
                }
            });
            getProvider(TasksProvider.class).processTask(m_monitoringTask);
        }
    }

    @Override
    public void stopApplicationMonitoring() {
        if (m_monitoringTask != null) {
            m_monitoringTask.cancel();
            m_monitoringTask = null;
        }
    }

    @Override
    public void restartApplicationMonitoring() {
    }

    public class MonitoringTask extends TaskBase {

        private MonitoringTask() {
        }

        @Override
        public void doWork() {
            UsageStatsManager usageStats = UsageStatsHelper.getUsageStatsManager();
            long lastQueryTime = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();
            String frontApp = null;
            long lastReportTime = lastQueryTime;

            while (!isCancellationRequired() && usageStats != null) {
                sleep(200);

                long now = System.currentTimeMillis();
                UsageEvents events = usageStats.queryEvents(lastQueryTime, now);
                lastQueryTime = now;
                String topApp = null;
                while (events != null && events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        topApp = event.getPackageName();
                    }
                }
                if (topApp != null) {
                    frontApp = topApp;
                    lastReportTime = now;
                    sendMessage(0, topApp);
                } else if (frontApp != null && now - lastReportTime >= 60000) {
                    lastReportTime = now;
                    sendMessage(3, frontApp);
                }
            }
        }
    }
}
