/*
 * Tracks on-demand scan state for the user interface and keeps a "threats found" notification in
 * line with the unresolved threats the core reports. Scan start and finish events clear or store
 * the last non-silent report, post GUI events when the state changes, and refresh the
 * notification. The status query combines the running and paused checks with whether a report is
 * held. The held report is shared by the status query, the report getter, the clear command and
 * the detection and resolution updates. It is kept only if the scan finished while
 * m_isAntivirusUiVisible was true, a flag set by the progress-visible command.
 */
package com.quanorix.antiviruscore.core.modules;

import android.os.Bundle;

import com.quanorix.antiviruscore.common.AntivirusGuiCmdCode;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.notifications.core.wrappers.SimpleNotificationWrapper;
import com.quanorix.notifications.library.enums.NotificationStatus;

import java.util.List;

public class OnDemandAntivirusScanGuiModule extends GuiModuleBase implements IEnvironmentInjector {

    /**
     * Keys of the Bundle attached to the threats notification, read by whoever renders it.
     */
    private static final String ISSUES_COUNT_KEY = "ISSUES_COUNT";
    private static final String CONTAINS_DETECTIONS_KEY = "CONTAINS_DETECTIONS";

    /**
     * Values returned by getScanStatus; the notification code treats RUNNING and PAUSED as "scan
     * running".
     */
    private static final int SCAN_STATUS_IDLE = 0;
    private static final int SCAN_STATUS_RUNNING = 1;
    private static final int SCAN_STATUS_PAUSED = 2;
    private static final int SCAN_STATUS_UNRESOLVED_REPORT = 3;

    /**
     * Non-null means a finished, non-silent report still waits for the user; it is set only by the
     * finish handler and cleared on scan start or by the clear command.
     */
    public ScanReport m_unresolvedOdScanReport = null;
    public SimpleNotificationWrapper m_threatsFoundNotificationWrapper;
    public boolean m_isAntivirusUiVisible;

    public OnDemandAntivirusScanGuiModule() {
        m_threatsFoundNotificationWrapper = new SimpleNotificationWrapper("THREATS_FOUND");
    }

    @Handler(key = "ODSCAN_GET_UI_STATUS", declaredIn = AntivirusGuiCmdCode.class)
    public Integer getScanStatus() {
        // -1 means no status chosen yet; a running silent scan leaves it at -1, so it falls
        // through to the unresolved-report or idle result.
        int status = -1;

        boolean scanInProgress;
        scanInProgress = getCommandProvider().send(CmdCode.ANTIVIRUS_IS_ODSCAN_IN_PROGRESS).getResult();
        if (scanInProgress) {
            ScanReport scanReport = getCommandProvider().send(CmdCode.ANTIVIRUS_GET_RUNNING_SCAN_REPORT).getResult();
            if (!scanReport.isSilent()) { // we don't want to show UI progress for silent scans
                if (getCommandProvider().send(CmdCode.ANTIVIRUS_IS_ODSCAN_PAUSED).getResult()) {
                    status = SCAN_STATUS_PAUSED;
                } else {
                    status = SCAN_STATUS_RUNNING;
                }
            }
        }

        if (status == -1 && isLastScanReportUnresolved()) { // if a scan is in progress just show that, but if not check if the last report is unresolved and show that
            status = SCAN_STATUS_UNRESOLVED_REPORT;
        }

        if (status == -1) {
            status = SCAN_STATUS_IDLE;
        }

        return status;
    }

    public final boolean isLastScanReportUnresolved() {
        return m_unresolvedOdScanReport != null;
    }

    @Handler(key = "ON_DEMAND_SCAN_STARTED", declaredIn = EventCode.class)
    public void handleScanStarted(ScanData scanData) {
        m_unresolvedOdScanReport = null;
        // A silent scan posts false, so the UI shows no progress for it.
        getCommandProvider().postEventIfChanged(GuiEventCode.ON_DEMAND_SCAN_STATE_CHANGED, !scanData.isSilent());
        // A new scan makes any held report obsolete.
        getCommandProvider().postEventIfChanged(GuiEventCode.ON_DEMAND_SCAN_REPORT_AVAILABLE, false);

        // The scan already counts as running here unless it is silent, so for a visible scan the
        // notification is destroyed until the scan ends.
        updateUnresolvedThreatsNotification();
    }

    @Handler(key = "ON_DEMAND_SCAN_FINISHED", declaredIn = EventCode.class)
    public void handleOnDemandScanFinished(ScanReport scanReport) {
        getCommandProvider().postEventIfChanged(GuiEventCode.ON_DEMAND_SCAN_STATE_CHANGED, false);

        // Otherwise the field keeps its value, which the start handler normally cleared, so no
        // report becomes available.
        if (!scanReport.isSilent() && m_isAntivirusUiVisible) {
            m_unresolvedOdScanReport = scanReport;
            getCommandProvider().postEventIfChanged(GuiEventCode.ON_DEMAND_SCAN_REPORT_AVAILABLE, true);
        }
        updateUnresolvedThreatsNotification();
    }

    @Handler(key = "ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT", declaredIn = AntivirusGuiCmdCode.class)
    public void onOdScanThreatsResolved() {
        m_unresolvedOdScanReport = null;
        getCommandProvider().postEventIfChanged(GuiEventCode.ON_DEMAND_SCAN_REPORT_AVAILABLE, false);
    }

    @Handler(key = "ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT", declaredIn = AntivirusGuiCmdCode.class)
    public ScanReport getUnresolvedScanReport() {
        return m_unresolvedOdScanReport;
    }

    @Override
    public void onInit() {
        super.onInit();

        IAntivirusApi api = getModule(IAntivirusApi.class);
        // Each emission of the threats-resolved event is routed to updateScanReport, which copies
        // the new actions into the held report.
        api.getThreatsResolvedEvent().observeForever(this::updateScanReport);
    }

    @Handler(key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED", declaredIn = EventCode.class)
    public void onPuaDetectionChanged() {
        // A held report has its detections recomputed from the current configuration flags. The
        // reload of unresolved threats below is requested in every case.
        if (isLastScanReportUnresolved()) {
            AntivirusConfiguration configuration = getComponent(AntivirusConfiguration.class);
            boolean potentiallyUnwantedDetected = configuration.isUnwantedDetectionsEnabled();
            boolean potentiallyUnsafeDetected = configuration.isUnsafeDetectionsEnabled();

            m_unresolvedOdScanReport.setReportDetections(potentiallyUnwantedDetected, potentiallyUnsafeDetected);
            getCommandProvider().postEvent(GuiEventCode.ON_DEMAND_SCAN_REPORT_THREATS_UPDATED);
        }
        getCommandProvider().send(CmdCode.ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC);
    }

    public final void updateScanReport(List<FoundThreat> resolvedThreats) {
        // A null list is ignored and no update event is posted.
        if (resolvedThreats != null) {
            updateUnresolvedOdScanReportActions(resolvedThreats);
            getCommandProvider().postEvent(GuiEventCode.ON_DEMAND_SCAN_REPORT_THREATS_UPDATED);
        }
    }

    public final void updateUnresolvedOdScanReportActions(List<FoundThreat> resolvedThreats) {
        if (m_unresolvedOdScanReport == null) {
            return;
        }
        // For each reported threat, the first resolved threat that matches except for its action
        // supplies the new action; reported threats with no match keep their action.
        for (FoundThreat foundItem : m_unresolvedOdScanReport.getReportedThreats()) {
            for (FoundThreat resolvedThreat : resolvedThreats) {
                if (foundItem.equalsRegardlessAction(resolvedThreat)) {
                    foundItem.setAction(resolvedThreat.getAction());
                    break;
                }
            }
        }
    }

    public final void updateUnresolvedThreatsNotification() {
        List<FoundThreat> threats = (List<FoundThreat>) getCommandProvider().send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
        // getScanStatus runs twice, and each call sends several commands; paused counts as
        // running.
        boolean isScanRunning = getScanStatus() != SCAN_STATUS_IDLE && getScanStatus() != SCAN_STATUS_UNRESOLVED_REPORT;

        // Shown only with at least one threat and no visible scan running or paused; an empty or
        // null list removes it. isRegistered chooses between update and create.
        if (threats != null && threats.size() > 0 && !isScanRunning) {
            Bundle data = new Bundle();
            data.putInt(ISSUES_COUNT_KEY, threats.size());
            data.putBoolean(CONTAINS_DETECTIONS_KEY, FoundThreatUIHelper.containsDetection(threats));
            m_threatsFoundNotificationWrapper.setAdditionalData(data);
            m_threatsFoundNotificationWrapper.setStatus(getThreatsNotificationStatus(threats));
            if (m_threatsFoundNotificationWrapper.isRegistered()) {
                m_threatsFoundNotificationWrapper.updateNotification();
            } else {
                m_threatsFoundNotificationWrapper.createNotification();
            }
        } else {
            m_threatsFoundNotificationWrapper.destroyNotification();
        }
    }

    @Handler(key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED", declaredIn = GuiEventCode.class)
    private void handleUnresolvedThreatsChanged(List<FoundThreat> foundThreats) {
        updateUnresolvedThreatsNotification();
    }

    /**
     * SCAN_CRITICAL maps to SECURITY_RISK and SCAN_WARNING to ATTENTION. Any other severity,
     * including a null one, stays INFORMATION.
     */
    public final NotificationStatus getThreatsNotificationStatus(List<FoundThreat> threats) {
        NotificationStatus status = NotificationStatus.INFORMATION;
        FoundThreatDetailInfo.ThreatSeverity threatSeverity = FoundThreatUIHelper.getThreatsSeverity(threats);

        if (threatSeverity == FoundThreatDetailInfo.ThreatSeverity.SCAN_CRITICAL) {
            status = NotificationStatus.SECURITY_RISK;
        } else if (threatSeverity == FoundThreatDetailInfo.ThreatSeverity.SCAN_WARNING) {
            status = NotificationStatus.ATTENTION;
        }

        return status;
    }

    @Handler(key = "ODSCAN_SET_UI_PROGRESS_VISIBLE", declaredIn = AntivirusGuiCmdCode.class)
    public void handleSetUiProgressVisible(boolean isVisible) {
        // Only affects scans that finish later; a report already held is kept.
        m_isAntivirusUiVisible = isVisible;
    }
}
