/*
 * Connects antivirus events to the management server. Server "OnDemandScan" tasks become remote
 * scans. When the scan log arrives, one scan log and one threat log per detected target are built
 * and sent through the base module's sendRequests. The scan ID, set from the task's unique
 * identifier, is how a finished scan log is matched back to its running async task, which is then
 * marked successful and finished. Exclusion hits are merged into a shared map and sent later as
 * one aggregated log. The scan-log and quarantine handlers start inactive and are switched on only
 * while the device is enrolled.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.antivirus.detectionexclusions.ExclusionHit;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.MDMExclusionHitsAggregatedLog;
import com.quanorix.mdmcore.core.logs.MDMScanLogBuilder;
import com.quanorix.mdmcore.core.logs.MDMThreatLogBuilder;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMQuarantineLogRequest;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class MDMAntivirusModule extends MDMBaseModule implements IDirectAccessModule
{
  /**
   * Mapa nahlasenych vyluk, ktore cakaju na odoslanie
   */
  public HashMap<String, ExclusionHit> m_exclusionHits = new HashMap<>();

  /**
   * Akcia odoslania logov vyluk
   */
  public final Action m_sendHitLogsAction = this::sendHitLogs;

  public MDMAntivirusModule()
  {
  }

  @Override
  public Class<? extends IDirectAccessModule> getAccessApi()
  {
    return MDMAntivirusModule.class;
  }

  @Override
  public void onEnrollStatusChanged(boolean isEnrolled)
  {
    // Both handlers are declared inactive, so scan logs and quarantine changes are reported only
    // while enrolled.
    CommandHelper.setCommandHandlingActive(this, EventCode.SCAN_LOG_NEW_RECORD, isEnrolled);
    CommandHelper.setCommandHandlingActive(this, EventCode.QUARANTINE_FILES_CHANGED, isEnrolled);
  }

  @Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "MDM_ENROLLMENT_SUCCESS")
  public void onEnrollmentSuccess()
  {
    sendQuarantineLogs();
  }

  public void onExclusionHit(HashMap<String, ExclusionHit> exclusionHits)
  {
    // When a detection name is already pending, the stored hit count is passed to addToHitCount on
    // the incoming hit object, and that incoming object then replaces the stored entry; the
    // caller's hit objects are therefore modified.
    for (String detectionName : exclusionHits.keySet())
    {
      if (m_exclusionHits.containsKey(detectionName))
      {
        exclusionHits.get(detectionName).addToHitCount(m_exclusionHits.get(detectionName).getHitCount());
      }
      m_exclusionHits.put(detectionName, exclusionHits.get(detectionName));
    }

    // Sending is deferred by 10000 ms; hits that arrive before it runs land in the same map and go
    // out in the same aggregated log.
    UiThreadHandler.getInstance().invokeDelayed(m_sendHitLogsAction, 10000, true);
  }

  @Override
  public void onInit()
  {
    super.onInit();
    // The task handler must be set before tasks arrive, because the base module's async-task
    // helpers do nothing without it.
    setMdmTaskResultHandler(new MDMTaskHandler(com.quanorix.mdmcore.core.settings.SettingKey.MDM_ANTIVIRUS_RUNNING_SERVER_TASKS));
    // Server tasks with the "OnDemandScan" definition are dispatched to handleServerTask through
    // MDM_SCAN_TASK.
    registerServerTask("OnDemandScan", MdmCmdCode.MDM_SCAN_TASK);
  }

  public static int getScanLevel(long scanProfile)
  {
    // Profile 0 gives level 2 and profile 1 gives level 1; any other value is logged as an error
    // and keeps the default of 2.
    int scanLevel = 2;

    if (scanProfile != 0)
    {
      if (scanProfile == 1)
      {
        scanLevel = 1;
      }
      else
      {
        Logger.error(MDMAntivirusModule.class, "getScanLevel() unknown scan profile constant", scanProfile);
      }
    }

    return scanLevel;
  }

  @Handler(declaredIn = MdmCmdCode.class, key = "MDM_SCAN_TASK")
  private void handleServerTask(ServerTask task)
  {
    MdmMessageObjectDict dict = task.getData();

    // Tasks without data are ignored and never enter the running list, so nothing here finishes
    // them.
    if (dict != null)
    {
      // The task stays async-running until newScanLogCreated receives a log with the matching scan
      // ID.
      addAsyncRunningServerTask(task);

      // Ziskanie profilu skenovania
      int scanLevel = getScanLevel(dict.getInteger("ScanProfile"));

      ScanData scanData = new ScanData(ScanReport.ScanType.REMOTE_SCAN, scanLevel, true);
      // This ID is the key newScanLogCreated uses to find the task again.
      scanData.setScanId(task.getUniqueIdentifier());

      // Nastavenie povolenia liecenia infiltracii
      scanData.setCleaningEnabled(dict.getBoolean("CleaningEnabled"));

      // Spustenie skenovania zo serveru
      CommandHelper.send(CmdCode.ANTIVIRUS_START_REMOTE_SCAN, scanData);
    }
  }

  @Handler(declaredIn = EventCode.class, key = "SCAN_LOG_NEW_RECORD")
  @InactiveHandler
  private void newScanLogCreated(ScanLogItem scanLogItem)
  {
    // Vytvorenie hlavneho log zaznamu o skenovani
    MDMScanLogBuilder.Builder builder = new MDMScanLogBuilder.Builder();
    builder.setScanLogItem(scanLogItem);

    // Verzia databazy
    VirusDatabaseInfo dbVersion = CommandHelper.send(CmdCode.VIRUS_GET_DATABASE_VERSION_STATUS).getResult();
    builder.setVirusDbVersion(dbVersion.getFullVersionName());

    // Aktualne UUID zariadenia
    String user = SettingsHelper.get(SettingKey.ENDPOINT_DEVICE_ID);
    // The device ID is the default user; server-started scans overwrite it below.
    builder.setUser(user);

    // Ziskanie ID rozpracovaneho servertasku
    if (scanLogItem.getLogType() != ScanLogItem.LogType.ON_ACCESS)
    {
      // Every scan that is not on-access produces a scan log; a non-empty scan ID marks it as
      // started by a server task.
      String scanId = scanLogItem.getScanId();

      if (!StringUtils.isNullOrEmpty(scanId))
      {
        builder.setUserData(scanId);
        // Server-started scans are attributed to the management console name instead of the device
        // ID.
        builder.setUser("ESET Security Management Center");

        // Update stavu servertasku
        for (ServerTask task : getAsyncRunningServerTasks())
        {
          // getAsyncRunningServerTasks returns a copy, so finishing a task inside this loop does
          // not alter the list being iterated; only the first match is finished.
          if (scanId.equals(task.getUniqueIdentifier()))
          {
            task.taskFinishedWithSuccess();
            finishAsyncRunningServerTask(task);
            break;
          }
        }
      }

      List<MdmRequestBase> requests = new LinkedList<>();

      // Vytvorenie MDMScanLog
      requests.add(builder.build());

      // Vytvorenie a pridanie MDMThreatLogov
      List<MdmRequestBase> threats = generateMdmThreatsLogs(builder.build());

      requests.addAll(threats);

      // The scan log comes first in the batch, followed by its threat logs.
      sendRequests(requests);
    }
    else
    {
      // Odoslanie iba v pripade, ze sa nasli threaty
      if (scanLogItem.getThreatsCount() > 0)
      {
        // On-access scans send only threat logs, and only when at least one threat was found.
        List<MdmRequestBase> threats = generateMdmThreatsLogs(builder.build());
        sendRequests(threats);
      }
    }
  }

  /**
   * Called by the quarantine event while enrolled, and directly by onEnrollmentSuccess so the
   * server receives quarantine state right after enrollment.
   */
  @Handler(declaredIn = EventCode.class, key = "QUARANTINE_FILES_CHANGED")
  @InactiveHandler
  private void sendQuarantineLogs()
  {
    List<MdmRequestBase> listRequestBase = new LinkedList<>();
    listRequestBase.add(new MDMQuarantineLogRequest());
    sendRequests(listRequestBase);
  }

  /**
   * Funkcia pre vytvorenie zoznamu MDMThreatLog objektov ktore su generovane po dokonceni skenovania
   *
   * @param scanLogBuilder
   * Objekt ktory predstavuje MDMScanLog
   *
   * @return
   * Zoznam MDMThreat objektov
   */
  public final List<MdmRequestBase> generateMdmThreatsLogs(MDMScanLogBuilder scanLogBuilder)
  {
    List<MdmRequestBase> logs = new LinkedList<>();
    int cleaned = 0;
    boolean isExists;

    // Only targets with a non-empty threat name produce a log. An application threat exists if its
    // package is still installed, and a file threat exists if its path exists. An empty package
    // name or path counts as not existing.
    for (ScanTargetLogItem target : scanLogBuilder.getScanLogItem().getScanedTargets())
    {
      if (!StringUtils.isNullOrEmpty(target.getThreatName()))
      {
        if (target.isApplication())
        {
          if (!StringUtils.isNullOrEmpty(target.getPackageName()))
          {
            BasicInstalledApplicationInfo appInfo = AndroidApiServiceManager.get(PackageManager.class).getApplicationInfo(target.getPackageName());
            isExists = (appInfo != null) && appInfo.isInstalled();
          }
          else
          {
            isExists = false;
          }
        }
        else
        {
          if (!StringUtils.isNullOrEmpty(target.getPath()))
          {
            File threat = new File(target.getPath());
            isExists = threat.exists();
          }
          else
          {
            isExists = false;
          }
        }

        if (!isExists)
        {
          // A threat that no longer exists counts as cleaned; three threats where one app was
          // uninstalled and one file was deleted give cleaned = 2.
          cleaned++;
        }
        logs.add(new MDMThreatLogBuilder(scanLogBuilder, target, isExists));
      }
    }

    // The count is written to the builder that was passed in, after every threat log has been
    // created.
    scanLogBuilder.setCleaned(cleaned);
    return logs;
  }


  /**
   * Odosle MDMExclusionHitsAggregatedLog informacie
   */
  public final void sendHitLogs()
  {
    List<MdmRequestBase> listRequestBase = new LinkedList<>();
    // Values are copied into a new set before the map is cleared, so the log keeps the hits; with
    // an empty map the log still goes out with an empty set.
    listRequestBase.add(new MDMExclusionHitsAggregatedLog(new HashSet<>(m_exclusionHits.values())));
    m_exclusionHits.clear();
    this.sendRequests(listRequestBase);
  }
}
