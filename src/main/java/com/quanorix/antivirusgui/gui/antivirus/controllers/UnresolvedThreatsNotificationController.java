/*
 * Builds the high-priority system notification about threats that the antivirus core still reports
 * as unresolved. None of the methods keeps a field: each one asks the core through CommandHelper
 * for the current unresolved list, so the count, severity, texts and type reflect the state at
 * call time. createFragment chooses detection texts or scan texts, and getNotificationType turns
 * the derived severity into a notification type. getTargetPage supplies the unresolved-threats
 * list page, and the notification's quick action button also opens that page.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import androidx.core.app.NotificationCompat;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

public class UnresolvedThreatsNotificationController extends NotificationController
{
    public UnresolvedThreatsNotificationController()
    {
    }

    /**
     * Returns how many unresolved threats the core reports. A null result counts as 0, so callers
     * always get a plain non-negative number.
     */
    public static int getUnresolvedThreatsCount()
    {
        List<FoundThreat> threats = (List<FoundThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
        return threats == null ? 0 : threats.size();
    }

    /**
     * A null or empty result falls back to SCAN_OK. Only a non-empty list goes to
     * FoundThreatUIHelper, which derives a single severity from all the listed threats.
     */
    public static FoundThreatDetailInfo.ThreatSeverity getUnresolvedThreatsSeverity()
    {
        FoundThreatDetailInfo.ThreatSeverity unresolvedThreatsSeverity = FoundThreatDetailInfo.ThreatSeverity.SCAN_OK;
        List<FoundThreat> threats = (List<FoundThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
        if (threats != null && !threats.isEmpty())
            return FoundThreatUIHelper.getThreatsSeverity(threats);

        return unresolvedThreatsSeverity;
    }

    @Override
    public NotificationFragment createFragment()
    {
        List<FoundThreat> threats = (List<FoundThreat>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
        // If any detection is in the list, the title, description and button use the quarantine
        // texts. Otherwise they use the scan fix-all texts.
        // The fragment takes the ticker, the header and the detail: the title is both ticker and
        // header, the button's text goes to the quick action below.
        boolean realTimeDetected = FoundThreatUIHelper.containsDetection(threats);
        String title = GuiResources.getString(realTimeDetected ? R.string.Notification_UnresolvedDetections_Title : R.string.Notification_ScanOfferFix_Title);
        // The description string receives the current unresolved count as its format argument; for
        // example, three unresolved threats put 3 into the text.
        NotificationFragment fragment = new NotificationFragment(
                title,
                title,
                GuiResources.getString(realTimeDetected ? R.string.Notification_Detections_Description : R.string.Notification_UnresolvedUserScanThreats_Description,
                        getUnresolvedThreatsCount())
        );
        fragment.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The button opens the page from getTargetPage, so both the notification and its quick
        // action lead to the unresolved-threats list.
        fragment.addQuickActionButton(realTimeDetected ? R.string.Quarantine_QuarantineAllAction : R.string.ScanDetails_ScanLogFixAllButtonTitle, getTargetPage());
        return fragment;
    }

    @Override
    public NotificationType getNotificationType()
    {
        // Only SCAN_WARNING yields ATTENTION. Every other severity yields SECURITY_RISK, including
        // SCAN_OK when nothing is unresolved.
        FoundThreatDetailInfo.ThreatSeverity threatsSeverity = getUnresolvedThreatsSeverity();
        return threatsSeverity == FoundThreatDetailInfo.ThreatSeverity.SCAN_WARNING ? NotificationType.ATTENTION : NotificationType.SECURITY_RISK;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage()
    {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ANTIVIRUS, UnresolvedThreatsListPageController.class);
    }

    @Override
    public int getPriority()
    {
        return 20;
    }
}
