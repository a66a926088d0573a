/*
 * Scans newly installed apps, downloaded files and apps queued for scan-before-install while
 * real-time protection is on, and keeps the download file monitor running only while the module is
 * active. Every scan request goes through performOnAccessScan, which queues ScanData on one shared
 * AntivirusScanTask and counts it in m_runningScanTasksCount. The task reports back through
 * handleMessage. Each found threat is passed through ANTIVIRUS_PROCESS_NEW_THREATS, and the result
 * lands asynchronously in handleFoundThreat. There the threat is either logged and shown, or
 * parked in m_pendingThreat until a detection-settings dialog event calls finishPendingThreat.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.androidapi.DownloadFilesMonitor;
import com.quanorix.antiviruscore.common.AntivirusGuiCmdCode;
import com.quanorix.antiviruscore.common.AntivirusScannerSettingsFactory;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.helpers.PuaHelper;
import com.quanorix.antiviruscore.core.helpers.UnsafeDetectionsHelper;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.core.tasks.AntivirusScanTask;
import com.quanorix.antiviruscore.core.tasks.operations.ScanTarget;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.providers.StatisticsProvider;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.log.TelemetryEvents;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.telemetrylogger.TelemetryLogger;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Modul, ktory spravuje onAccessAntivirusneho skenera, ak je zapnuty, nainstaluje prehliadac suborov
 * ktory pri vzniku novych suborou skene ze nie je vo vnutri nejaky virus
 * <p>
 * Modul dostava eventy o novych instalaciach applikacii, novych suboroch ziskanych zo zariadenia, a podobne
 * Startuje AntivirusScanTask ktory skenuje subory
 * Zacina alebo zastavuje prehliadac suborov podla toho ako sa pripoji alebo odpoji externe SD
 */
public class OnAccessAntivirusScanModule extends ActivableModuleBase implements TaskBase.MessageListener {

    /**
     * Created lazily by getOnAccessScanTask and then reused for every on-access scan, so all scans
     * of this module share one task and one message listener.
     */
    public AntivirusScanTask m_onAccessScanTask;

    /** Indikuje, kolko skenovacich uloh bezi. */
    public int m_runningScanTasksCount = 0;

    /**
     * Holds at most one threat waiting for the detection-settings dialog; handleFoundThreat
     * assigns it without checking, so a second such threat replaces the first before it is
     * resolved.
     */
    public FoundThreat m_pendingThreat;

    /**
     * Kontruktor
     */
    public OnAccessAntivirusScanModule() {
        // ActivableModuleBase receives the real-time protection setting and two event codes; its
        // isActive() is what the monitoring and scan methods below consult.
        super(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION, EventCode.REALTIME_PROTECTION_ACTIVE_CHANGED,
                EventCode.ACTIVATE_REALTIME_PROTECTION);
    }

    @Handler(declaredIn = EventCode.class, key = "SECURITY_ENHANCE_DIALOG_SHOWN")
    private void handleSecurityEnhanceDetectionsCancelled() {
        // Both the dialog-shown and the settings-changed events resolve the parked threat against
        // whatever detection settings are current at that moment.
        finishPendingThreat();
    }

    @Handler(declaredIn = EventCode.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    private void handleSecurityEnhanceDetectionsChanged() {
        finishPendingThreat();
    }

    /**
     * Accepts the parked threat only if its category is now enabled, that is a PUA threat with
     * unwanted detections on, or an unsafe detection with unsafe detections on. For example, a PUA
     * threat while unwanted detections are still off is not accepted. Does nothing when nothing is
     * pending, so repeated events are harmless.
     */
    public final void finishPendingThreat() {
        if (m_pendingThreat != null) {

            boolean threatAccepted = false;
            AntivirusConfiguration configuration = getComponent(AntivirusConfiguration.class);

            if ((PuaHelper.isPuaThreat(m_pendingThreat)
                    && configuration.isUnwantedDetectionsEnabled())
                    || (UnsafeDetectionsHelper.isUnsafeDetection(m_pendingThreat)
                    && configuration.isUnsafeDetectionsEnabled())) {
                threatAccepted = true;
            } else {
                threatAccepted = false;
            }

            // An accepted threat is logged as a threat record; a rejected one is logged only as a
            // scan of its path, and no threat UI is shown.
            getCommandProvider().send(CmdCode.SCAN_LOG_NEW_RECORD, threatAccepted
                    ? new ScanLogItem(m_pendingThreat) : new ScanLogItem(new ScanTarget(m_pendingThreat.getPath())));
            if (threatAccepted) {
                getCommandProvider().fireEvent(EventCode.UI_DISPLAY_THREAT_FOUND, m_pendingThreat);
            }

            // Cleared after handling so a later dialog or settings event does not report the same
            // threat again.
            m_pendingThreat = null;
        }
    }

    /**
     * Vrati a vytvori potrebujeny scanovaci task. Vytvara ho len ak neexistuje
     *
     * @return AntivirusScanTask
     */
    public final AntivirusScanTask getOnAccessScanTask() {
        if (m_onAccessScanTask == null) {
            m_onAccessScanTask = new AntivirusScanTask();
            // Queue-size warnings are turned off for this task, and system threats are excluded
            // when the product configuration cannot display them.
            m_onAccessScanTask.setWarningQueueSizeEnabled(false);
            if (!SecurityProductConfig.getInstance().canDisplaySystemThreats()) {
                m_onAccessScanTask.setCanProcessSystemThreats(false);
            }

            // Routes every message of the task to handleMessage on this module.
            m_onAccessScanTask.setOnMessageListener(this);
        }

        return m_onAccessScanTask;
    }

    /**
     * Spracuje zoznam hrozieb najdenych pri skene suboru
     *
     * @param value    Zoznam najdenych hrozieb
     * @param threat konkretny subor ktory je skenovany
     */
    public final void handleFoundThreat(LinkedList<FoundThreat> value, FoundThreat threat) {
        // A non-empty value means the threat survived ANTIVIRUS_PROCESS_NEW_THREATS. The later
        // checks look only at the threat argument, not at the list content.
        if (value != null && value.size() > 0) {
            // Kontrola pre konkretny subor
            AntivirusConfiguration configuration = getComponent(AntivirusConfiguration.class);

            // This is the inverse of the test in finishPendingThreat: a threat whose detection
            // category is disabled is not reported but parked, and the user is asked through the
            // dialog.
            if ((PuaHelper.isPuaThreat(threat)
                    && !configuration.isUnwantedDetectionsEnabled())
                    || (UnsafeDetectionsHelper.isUnsafeDetection(threat)
                    && !configuration.isUnsafeDetectionsEnabled())) {

                //Zobrazenie dialogu
                m_pendingThreat = threat;
                getCommandProvider().send(AntivirusGuiCmdCode.SHOW_SECURITY_ENHANCE_DETECTION_DIALOG);
            } else {
                //bola najdena hrozba
                getCommandProvider().fireEvent(EventCode.UI_DISPLAY_THREAT_FOUND, threat);
                getCommandProvider().send(CmdCode.SCAN_LOG_NEW_RECORD, new ScanLogItem(threat));
            }
        } else {
            // Pokracuje ak nebola najdena ziadna hrozba
            if (threat.isApplicationToInstall()) {
                // Zaznamenanie telemetrie
                TelemetryLogger.EventLogger eventLogger = TelemetryLogger.asEvent();
                eventLogger.set("detail", threat.getPackageName());
                eventLogger.track(TelemetryEvents.ANTIVIRUS_SCAN_BEFORE_INSTALL);

                // When nothing was found and the threat marks an app to install, installation
                // starts directly, after the telemetry event above.
                PackageManager packageManager = getComponent(PackageManager.class);
                packageManager.installApplicationDirect(threat.getPath());
            }
        }
    }

    @Override
    public void handleMessage(int messageId, Object data) {
        // Message ids handled: 1 forwards a state string, 2 carries one found threat, -2 and -3
        // end a scan, and 3 reports a finished target; other ids are ignored.
        switch (messageId) {
            case 1:
                getCommandProvider().fireEvent(EventCode.ON_ACCESS_SCAN_STATE_CHANGED, (String) data);
                break;
            case 2:
                final LinkedList<FoundThreat> foundThreats = new LinkedList<FoundThreat>();
                final FoundThreat threat = (FoundThreat) data;// spravenie kvoli podmienene moze mat len final
                foundThreats.add(threat);
                // The single threat is wrapped in a list for ANTIVIRUS_PROCESS_NEW_THREATS. The
                // result arrives through an observer, so handleFoundThreat runs only when that
                // result is delivered, with the original threat captured as a final local.
                AsyncResult<List<FoundThreat>> ruleResult = (AsyncResult<List<FoundThreat>>) getCommandProvider().send(
                        CmdCode.ANTIVIRUS_PROCESS_NEW_THREATS, foundThreats).getResult();
                ruleResult.subscribe(new Observer<List<FoundThreat>>() {
                    @Override
                    public void onResult(List<FoundThreat> value) {
                        handleFoundThreat((LinkedList<FoundThreat>) value, threat);
                    }
                });
                break;
            case -3:
            case -2:
                // Both end codes decrement the counter, and the null state event is sent only when
                // it reaches zero. For example, with two queued scans the first end leaves 1 and
                // sends nothing; the second leaves 0 and sends the event.
                m_runningScanTasksCount--;
                if (m_runningScanTasksCount == 0) {
                    // neprebieha ziadna uloha on access
                    getCommandProvider().fireEvent(EventCode.ON_ACCESS_SCAN_STATE_CHANGED, null);
                }
                break;
            case 3: {
                // Sken ciela skoncil
                ScanTarget target = (ScanTarget) data;
                // Ak sa ma ciel po skene nainstalovat, nainstaluje sa
                if (target.getInstallTargetAfterScan()) {
                    // For a target flagged to install after scan, a finished scan counts as clean:
                    // analytics and a GUI event are sent, and the app is installed directly. The
                    // finished event and the log record below are sent for every target.
                    getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.ANTIVIRUS_SCAN_BEFORE_INSTALL, "clean");
                    getCommandProvider().fireEvent(GuiEventCode.NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL);
                    PackageManager packageManager = getComponent(PackageManager.class);
                    packageManager.installApplicationDirect(target.getScanPath());
                }
                getCommandProvider().fireEvent(EventCode.ON_ACCESS_SCAN_FINISHED, target);
                getCommandProvider().send(CmdCode.SCAN_LOG_NEW_RECORD, new ScanLogItem(target));
            }
            break;
        }
    }

    @Override
    public void onActivate() {
        // Activation, deactivation and init all call setEnableMonitoring, which reads isActive()
        // to decide whether the monitor runs.
        setEnableMonitoring();
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_INSTALLED")
    public void onApplicationInstalled(InstalledApplication application) {
        getProvider(StatisticsProvider.class).trackStatisticsItem(400);
        performOnAccessScan(new ScanTarget(application));
    }

    @Handler(declaredIn = EventCode.class, key = "SCAN_AND_INSTALL")
    public void onApplicationScannAndInstall(String appPath) {
        performOnAccessScan(new ScanTarget(appPath, true));
    }

    @Override
    public void onDeactivate() {
        setEnableMonitoring();
    }

    @Override
    public void onInit() {
        super.onInit();
        setEnableMonitoring();
    }

    @Handler(declaredIn = EventCode.class, key = "NEW_FILE_DOWNLOADED")
    public void onFileDownloaded(String filePath) {
        File file = new File(filePath);
        // Skenuje len existujuce neprazdne subory
        if (file.exists() && file.length() > 0) {
            performOnAccessScan(new ScanTarget(filePath));
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MEDIA_EJECT")
    public void onMediaEject(String mountPoint) {
        // Mounting and ejecting media restart the download monitor with a refresh in between, and
        // only while the module is active.
        refreshMonitoring();
    }

    @Handler(declaredIn = EventCode.class, key = "MEDIA_MOUNT")
    public void onMediaMount(String mountPoint) {
        refreshMonitoring();
    }

    /**
     * Spusti scanovanie daneho targetu
     *
     * @param target poziadavka na skenovanie
     */
    public final void performOnAccessScan(ScanTarget target) {
        // Skenuje len ak je ochrana aktivna alebo sa ma ciel po skene nainstalovat
        if ((isActive() || target.getInstallTargetAfterScan())
                && getProvider(PermissionProvider.class).checkPermissions("android.permission.READ_EXTERNAL_STORAGE")) {
            // The counter rises once per queued scan and falls on the -2 or -3 messages in
            // handleMessage. The scan is queued only when protection is active or the target is
            // flagged to install after scan, and only when READ_EXTERNAL_STORAGE is granted;
            // otherwise nothing is queued and the counter is not touched.
            m_runningScanTasksCount++;
            // The ScanData combines the ON_ACCESS scan type, a scan command built for this target,
            // and the on-access scanner settings category.
            getProvider(TasksProvider.class).processTask(getOnAccessScanTask(),
                    new ScanData(ScanReport.ScanType.ON_ACCESS, AntivirusScannerSettingsFactory.getOnAccessScanCommand(target),
                            AntivirusScannerSettingsFactory.getScannerSettings(
                                    AntivirusScannerSettingsFactory.ScannerSettingsCategory.ON_ACCESS)));
        }
    }

    public final void refreshMonitoring() {
        // The order is stop, refresh, then start, so the monitor restarts after its refresh.
        if (isActive()) {
            DownloadFilesMonitor.stopMonitoring();
            DownloadFilesMonitor.refreshMonitoring();
            DownloadFilesMonitor.startMonitoring();
        }

    }

    /**
     * Naskenuje cielovu aplikaciu
     *
     * @param target - {@link InstalledApplication}
     */
    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_SCAN_APPLICATION")
    public void scanApplication(InstalledApplication target) {
        // This command shares the on-access path, so it too scans only when the active-or-install
        // and permission checks pass.
        performOnAccessScan(new ScanTarget(target));
    }

    /**
     * Nastavi monitorovanie zmeneho suboru
     */
    public final void setEnableMonitoring() {
        // Stopping first makes an already running monitor restart instead of being started a
        // second time.
        if (isActive()) {
            DownloadFilesMonitor.stopMonitoring();
            DownloadFilesMonitor.startMonitoring();
        } else {
            DownloadFilesMonitor.stopMonitoring();
        }
    }

}
