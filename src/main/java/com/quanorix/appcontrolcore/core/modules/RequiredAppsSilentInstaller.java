/*
 * When the device owner API is enabled, downloads and installs required apps whose install link is
 * not on Google Play, one at a time. A missing-list change adds new rules to
 * m_downloadAndInstallQueue. Each step, scheduled 1 s ahead, polls one rule and hands it to
 * AppInstallerTask, whose listener records status -4 as a failure and schedules the next step, so
 * the queue drains one by one. Failed rules go back into the queue on each periodic refresh. When
 * the queue is empty the task is dropped and rebuilt on next use.
 */
package com.quanorix.appcontrolcore.core.modules;

import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.tasks.AppInstallerTask;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RequiredAppsSilentInstaller extends ModuleBase {

  public AppInstallerTask m_appInstallerTask;
  public Queue<RequiredApplicationRule> m_downloadAndInstallQueue = new LinkedList<>();
  public List<RequiredApplicationRule> m_failedDownloads = new LinkedList<>();

  /**
   * Vraci pravidla, jejichz instalacni odkaz nevede na Google Play.
   */
  public final List<RequiredApplicationRule> filterOutGooglePlayLinks(List<RequiredApplicationRule> allRules) {
    List<RequiredApplicationRule> applicationsWithoutPlayStoreLinks = new LinkedList<>();

    for (RequiredApplicationRule rule : allRules) {
      // A plain substring test, so both http and https store links are left out.
      if (!rule.getInstallUrl().contains("://play.google.com/")) {
        applicationsWithoutPlayStoreLinks.add(rule);
      }
    }

    return applicationsWithoutPlayStoreLinks;
  }

  public final AppInstallerTask getAppInstallerTask() {
    if (m_appInstallerTask == null) {
      m_appInstallerTask = new AppInstallerTask(ApplicationComponents.getAndroidApi(Storage.class).getTempDirectory());
      // Runs for each processed rule.
      m_appInstallerTask.setOnMessageListener((status, applicationItem) -> {
        RequiredApplicationRule application = (RequiredApplicationRule) applicationItem;

        // Any other status, or a null rule, is not recorded, and the chain still goes on.
        if (status == -4 && application != null) {
          m_failedDownloads.add(application);
        }
        tryDownloadAndInstallNextApp();
      });
    }

    return m_appInstallerTask;
  }

  @Handler(declaredIn = EventCode.class, key = "MISSING_APPLICATIONS_LIST_CHANGED")
  public void handleMissingAppsChanged(List<RequiredApplicationRule> missingApps) {
    if (ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled()) {
      List<RequiredApplicationRule> appsToInstall = filterOutGooglePlayLinks(missingApps);
      // Uses the rules' equals, so a rule that already failed or is queued is not queued again.
      appsToInstall.removeAll(m_failedDownloads);
      appsToInstall.removeAll(m_downloadAndInstallQueue);

      m_downloadAndInstallQueue.addAll(appsToInstall);
      // Only failed rules that are still missing are kept. Others are forgotten and not retried at
      // the next refresh.
      m_failedDownloads.retainAll(missingApps);

      tryDownloadAndInstallNextApp();
    }
  }

  @Override
  public void onPeriodicRefresh() {
    super.onPeriodicRefresh();
    // Failed rules are moved, not copied, so none sits in both lists.
    m_downloadAndInstallQueue.addAll(m_failedDownloads);
    m_failedDownloads.clear();

    tryDownloadAndInstallNextApp();
  }

  public final void tryDownloadAndInstallNextApp() {
    if (!m_downloadAndInstallQueue.isEmpty()) {
      // Dalsi aplikace se zpracuje s odstupem 1 s.
      getComponent(SchedulerServiceModule.class)
          .scheduleActionAfter(() -> {
                // Polled only when the action runs; the queue may be empty by then, hence the null
                // check.
                RequiredApplicationRule appToInstall = m_downloadAndInstallQueue.poll();
                if (appToInstall != null) {
                  TasksHelper.processTask(getAppInstallerTask(), appToInstall);
                }
              }, 1000, 2,
              Utils.debugTag(RequiredAppsSilentInstaller.class, "DWNINST"));
    } else {
      // Dropping the task makes getAppInstallerTask build a new one, with a fresh temp directory
      // lookup, the next time.
      m_appInstallerTask = null;
    }
  }
}
