/*
 * Turns external-media UI events into on-screen feedback. Each @Handler method is keyed to a UI
 * event in ExternalMediaUIEventCode. Scan start and finish show a dark toast with a shield icon, a
 * connected medium opens the scan-options dialog, and a scan report opens a threats-found dialog.
 * Dialogs are opened through GuiTools.showDialog with parameters built by each controller's static
 * createParams, which the controller reads back in its onRestoreState.
 */
package com.quanorix.antivirus.externalmedia;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antivirusgui.gui.antivirus.controllers.ThreatFoundController;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.externalmedia.ExternalMediaMonitor;
import com.quanorix.externalmedia.ExternalMediaUIEventCode;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.commands.Handler;

public class EndpointExternalMediaGuiModule extends GuiModuleBase
{
    @Handler(declaredIn = ExternalMediaUIEventCode.class, key = "UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START")
    public void handleExternalMediaScanStart()
    {
        GuiTools.displayMessageWithIconDark(GuiResources.getString(R.string.common_scan_is_running_title), R.drawable.toast_shield_info);
    }

    @Handler(declaredIn = ExternalMediaUIEventCode.class, key = "UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED")
    public void handleExternalMediaScanFinished()
    {
        GuiTools.displayMessageWithIconDark(GuiResources.getString(R.string.common_scan_has_been_finished_title), R.drawable.toast_shield_info);
    }

    @Handler(declaredIn = ExternalMediaUIEventCode.class, key = "UI_DISPLAY_SHOW_SCAN_OPTIONS")
    public void handleScanOptionsDialogShow(ExternalMedia externalMedia)
    {
        // A null medium is ignored, so no dialog is shown and nothing is logged.
        if (externalMedia != null)
        {
            showExternalMediaScanOptionsDialog(externalMedia);
            DebugEventsHelper.logDebugEvent(ExternalMediaMonitor.class, "UI_DISPLAY_SHOW_SCAN_OPTIONS", ";path=[" + externalMedia.getPath() + "]");
        }
    }

    @Handler(declaredIn = ExternalMediaUIEventCode.class, key = "UI_DISPLAY_THREATS_FOUND")
    public void handleThreatsFoundOnMediaDialogShow(ScanReport scanReport)
    {
        // The report must be non-null here, because showExternalMediaThreatFoundDialog reads its
        // threat list directly.
        showExternalMediaThreatFoundDialog(scanReport);
    }

    /**
     * Shows dialog related to external media interaction event: external media is connected
     *
     * @param externalMedia helper class with external media information
     */
    public void showExternalMediaScanOptionsDialog(ExternalMedia externalMedia)
    {
        // The medium reaches the dialog only as a serialized PARAM_1 item inside the StateWriter.
        GuiTools.showDialog(EndpointExternalMediaOptionsDialogController.class, EndpointExternalMediaOptionsDialogController.createParams(externalMedia));
    }

    /**
     * Shows dialog related to external media interaction event: threats were found on external media
     *
     * @param scanReport scan report with all threats that were found
     */
    public void showExternalMediaThreatFoundDialog(ScanReport scanReport)
    {
        // Exactly one reported threat opens the shared ThreatFoundController for that threat. Any
        // other count, including an empty list, takes the multi-threat branch: for example, 3
        // threats open EndpointExternalMediaThreatFoundDialogController.
        if (scanReport.getReportedThreats().size() == 1)
        {
            GuiTools.showDialog(ThreatFoundController.class, ThreatFoundController.createParams(scanReport.getReportedThreats().get(0)));
        }
        else
        {
            // the strongest threat severity decides whether the dialog is shown as security risk or warning
            boolean isStrongThreatSeverity = FoundThreatUIHelper.getThreatsSeverity(scanReport.getReportedThreats()) == FoundThreatDetailInfo.ThreatSeverity.SCAN_CRITICAL;
            // The flag becomes that controller's m_isAtRiskState, which picks security-risk or
            // security-warning mode in its fragment.
            GuiTools.showDialog(EndpointExternalMediaThreatFoundDialogController.class,
                    EndpointExternalMediaThreatFoundDialogController.createParams(isStrongThreatSeverity));
        }
    }
}
