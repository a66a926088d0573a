/*
 * Tracks how long each app runs in the foreground, keeps the totals in a cache, writes them to a
 * background task and answers usage queries from that task. Start, finish and running-list events
 * edit m_runningPackages, whose head is the app that gets credited with time. Every handler first
 * calls updateApplicationUsage, so time since the last event goes to the app that was on top
 * before the change. The cache is flushed as new logs when an update sees five minutes since the
 * last flush, before each query and on deactivation. Query results return through the task
 * listener, which fires each operation's result event.
 */
package com.quanorix.appcontrolcore.core.modules;

import android.util.Pair;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolcore.core.settings.SettingKey;
import com.quanorix.appcontrolcore.core.tasks.AppUsageTask;
import com.quanorix.appcontrolcore.core.tasks.operations.AppUsageTaskOperation;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commontools.common.entities.Interval;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AppControlUsageModule extends ActivableModuleBase implements IEventHandler {
  /**
   * One entry per package name, holding run time gathered since the last flush.
   */
  public final HashMap<String, UsageLogItem> m_appUsageCache = new HashMap<>();
  /**
   * Times here and in m_lastUsageUpdateTime are milliseconds from Tools.getTimeInMiliseconds.
   */
  public long m_lastCacheFlushTime;
  public long m_lastUsageUpdateTime;
  /**
   * Index 0 is the package that updateApplicationUsage credits; newly started apps are inserted
   * there.
   */
  public List<String> m_runningPackages = new LinkedList<>();
  public AppUsageTask m_task;
  public Object m_applicationMonitorLock = new Object();

  public AppControlUsageModule() {
    super(SettingKey.APP_CONTROL_USAGE_MONITORING_ACTIVE, null, null);

    setActivableCommands(EventCode.APPLICATION_STARTED, EventCode.APPLICATIONS_RUNNING, EventCode.APPLICATION_FINISHED);
  }

  /**
   * An existing entry only grows when runTimeMs is positive, but a new entry takes runTimeMs as
   * given, even zero. Example: "a" holding 1000 plus 500 gives 1500.
   */
  public final void addToUsageCache(String packageName, long runTimeMs) {
    if (m_appUsageCache.containsKey(packageName)) {
      if (runTimeMs > 0) {
        m_appUsageCache.get(packageName).addRunTime(runTimeMs);
      }
    } else {
      m_appUsageCache.put(packageName, new UsageLogItem(packageName, runTimeMs));
    }
  }

  public final void flushAppUsageCache() {
    // A copy of the values, so the list passed to the task does not empty when the map is cleared
    // below.
    List<UsageLogItem> list = new LinkedList<>(m_appUsageCache.values());

    if (!list.isEmpty()) {
      TasksHelper.processTask(getAppUsageTask(), AppUsageTaskOperation.addNewLogs(list));
    }

    m_appUsageCache.clear();
    // The timer restarts even when nothing was sent.
    m_lastCacheFlushTime = getCurrentTime();
  }

  @Handler(declaredIn = CmdCode.class, key = "GET_ALL_APPS_USAGE_BY_HOUR")
  public void getAllAppsUsageByHourAsync(Interval<Long> timeFrameMs) {
    // The cached time is queued to the same task ahead of the query, so the query can include the
    // latest usage.
    flushAppUsageCache();
    TasksHelper.processTask(getAppUsageTask(),
        AppUsageTaskOperation.getAllAppsByHourUsage(
            com.quanorix.appcontrolcore.common.EventCode.GET_ALL_APPS_USAGE_BY_HOUR_RESULT,
            timeFrameMs.getStart(), timeFrameMs.getEnd()));
  }

  /**
   * Created once, on first use. The listener fires an event only when success is 0 and the
   * operation carries a result event, so operations without one fire nothing.
   */
  public final TaskBase getAppUsageTask() {
    if (m_task == null) {
      m_task = new AppUsageTask();
      m_task.setOnMessageListener(new TaskBase.MessageListener() {
        @Override
        public void handleMessage(int success, Object result) {
          if (success == 0) {
            AppUsageTaskOperation operation = (AppUsageTaskOperation) result;
            if (operation.getResultEvent() != null) {
              CommandHelper.fireEvent(operation.getResultEvent(), operation.getResult());
            }
          }
        }
      });
    }

    return m_task;
  }

  public final long getCurrentTime() {
    return ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
  }

  @Handler(declaredIn = CmdCode.class, key = "GET_ONE_APP_USAGE")
  public void getOneAppUsageAsync(Pair<String, Long> timeFrameMs) {
    flushAppUsageCache();
    TasksHelper.processTask(getAppUsageTask(),
        AppUsageTaskOperation.getOneAppUsage(com.quanorix.appcontrolcore.common.EventCode.GET_ONE_APP_USAGE_RESULT,
            timeFrameMs.first, timeFrameMs.second));
  }

  @Handler(declaredIn = CmdCode.class, key = "GET_OUT_OF_COMPLIANCE_APPS_USAGE")
  public void getOutOfComplianceAppsUsageAsync(long timeFrameMs) {
    flushAppUsageCache();
    // Fetches the out-of-compliance list with a blocking send and passes it to the task unchanged.
    List outOfComplianceApps = CommandHelper.send(
        CmdCode.GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS).getResult();

    TasksHelper.processTask(getAppUsageTask(),
        AppUsageTaskOperation.getOutOfComplianceAppsUsage(
            com.quanorix.appcontrolcore.common.EventCode.GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT,
            timeFrameMs, outOfComplianceApps));
  }

  @Handler(declaredIn = com.quanorix.appcontrolcore.common.EventCode.class, key = "APPLICATION_FINISHED")
  @InactiveHandler
  public void handleApplicationFinished(MonitoredApplication applicationInfo) {
    // Credit first, so the finishing app still gets its time up to now while it may still be at
    // the head.
    updateApplicationUsage();
    // List.remove(Object) drops only the first occurrence of the package.
    m_runningPackages.remove(applicationInfo.getPackageName());
  }

  @Handler(declaredIn = com.quanorix.appcontrolcore.common.EventCode.class, key = "APPLICATION_STARTED")
  @InactiveHandler
  public void handleApplicationStarted(MonitoredApplication applicationInfo) {
    updateApplicationUsage();
    m_runningPackages.add(0, applicationInfo.getPackageName());
  }

  /**
   * @param applicationsList seznam aktivne spustenych aplikaci
   */
  @Handler(declaredIn = com.quanorix.appcontrolcore.common.EventCode.class, key = "APPLICATIONS_RUNNING")
  @InactiveHandler
  public void handleApplicationsRunning(List<MonitoredApplication> applicationsList) {
    updateApplicationUsage();
    // The head becomes the first app of the incoming list.
    m_runningPackages.clear();

    for (MonitoredApplication applicationInfo : applicationsList) {
      m_runningPackages.add(applicationInfo.getPackageName());
    }
  }

  @Handler(declaredIn = CmdCode.class, key = "APP_CONTROL_USAGE_MONITORING_SET_ACTIVE")
  public void handleUsageMonitoringActive(Boolean isActivated) {
    setModuleActive(isActivated);
  }

  @Override
  public void onActivate() {
    super.onActivate();

    CommandHelper.send(com.quanorix.commontools.common.CmdCode.START_APP_MONITORING, m_applicationMonitorLock);
    // The five-minute flush interval counts from activation.
    m_lastCacheFlushTime = getCurrentTime();
  }

  @Override
  public void onDeactivate() {
    super.onDeactivate();

    CommandHelper.send(com.quanorix.commontools.common.CmdCode.STOP_APP_MONITORING, m_applicationMonitorLock);
    // Writes out what is left in the cache after monitoring stops.
    flushAppUsageCache();
  }

  @Override
  public void onPeriodicRefresh() {
    super.onPeriodicRefresh();
    TasksHelper.processTask(getAppUsageTask(), AppUsageTaskOperation.maintainDatabase());
  }

  /**
   * Credits the time since the last call to the head package, skipping this app's own package.
   * Example: last update at 0, now 120000 ms, so the head gets 120000; at 200000 ms the gap is
   * over the 180000 cap and nothing is credited.
   */
  public final void updateApplicationUsage() {
    long currentTime = getCurrentTime();

    if (!m_runningPackages.isEmpty()) {
      String currentPackage = m_runningPackages.get(0);
      if (!currentPackage.equals(BuildInfo.getPackageName())) {
        long runtime = currentTime - m_lastUsageUpdateTime;

        // intervaly delsi nez 3 minuty se nezapocitavaji
        if (runtime <= 180000L) {
          addToUsageCache(currentPackage, runtime);
        }
      }
    }

    // Advanced even when nothing was credited, so the next gap starts now.
    m_lastUsageUpdateTime = currentTime;

    // 300000 ms is five minutes.
    if (currentTime - m_lastCacheFlushTime >= 300000L) {
      flushAppUsageCache();
    }
  }
}
