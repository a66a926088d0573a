package com.quanorix.commoncore.core.taskworker.tasks;

import android.app.ActivityManager;
import android.content.Context;

import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;

import java.util.List;

/**
 * Watches the top running task (below Lollipop, RecentTasksApplicationMonitor) until cancelled and
 * reports when one of the given packages comes to the top (message 1) and when it leaves it
 * (message 2), with its MonitoredApplication.
 */
public class ApplicationMonitoringTask extends TaskBase {
    public final List<String> m_packageNames;
    public volatile MonitoredApplication m_currentApplication;

    public ApplicationMonitoringTask(List<String> packageNames) {
        m_packageNames = packageNames;
    }

    public MonitoredApplication getCurrentApplication() {
        return m_currentApplication;
    }

    @Override
    public void doWork() {
        ActivityManager activityManager = (ActivityManager) ApplicationComponents.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        while (!isCancellationRequired()) {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            String top = tasks.isEmpty() || tasks.get(0).topActivity == null ? null : tasks.get(0).topActivity.getPackageName();
            MonitoredApplication current = m_currentApplication;
            if (current != null && !current.getPackageName().equals(top)) {
                m_currentApplication = null;
                sendMessage(2, current);
            }
            if (top != null && m_currentApplication == null && m_packageNames != null && m_packageNames.contains(top.toLowerCase())) {
                m_currentApplication = new MonitoredApplication(top);
                sendMessage(1, m_currentApplication);
            }
            sleep(500);
        }
    }
}
