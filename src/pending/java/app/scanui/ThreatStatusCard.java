/*
 * Builds the notification that reports unresolved threats. Each static helper and each method that
 * needs the list sends its own currentUnresolvedThreats command, so one notification queries the
 * list more than once. The severity picks the category, and whether there are threats picks
 * between threat and warning text. The notification's action opens ThreatsFragment in the
 * antivirus module.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import java.util.List;

import app.antivirus2.StringIds;
import app.antivirus3.AntivirusRequestKeys;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;
import app.ui4.ThreatUiHelper;
import com.quanorix.framework.commands.CommandHelper;

public class ThreatStatusCard extends NotificationSpec {

    public static int getThreatCount() {
        List<ScanResult2> threats = (List<ScanResult2>) CommandHelper.send(AntivirusRequestKeys.currentUnresolvedThreats).getResult();
        // A null result counts as zero threats.
        return threats == null ? 0 : threats.size();
    }

    public static ThreatName.ThreatSeverity getScanState() {
        ThreatName.ThreatSeverity scanOk = ThreatName.ThreatSeverity.SCAN_OK;
        List<ScanResult2> threats = (List<ScanResult2>) CommandHelper.send(AntivirusRequestKeys.currentUnresolvedThreats).getResult();
        // An empty or null list reports SCAN_OK; otherwise the highest severity in the list is
        // returned.
        if (threats != null && !threats.isEmpty()) {
            return ThreatUiHelper.getHighestLevel(threats);
        } else {
            return scanOk;
        }
    }

    @Override
    public int getNotificationId() {
        return 20;
    }

    @Override
    public NotificationCategory getCategory() {
        // Only a highest severity of SCAN_WARNING gives ATTENTION; SCAN_OK and every other level
        // give SECURITY_RISK.
        if (getScanState() == ThreatName.ThreatSeverity.SCAN_WARNING) {
            return NotificationCategory.ATTENTION;
        } else {
            return NotificationCategory.SECURITY_RISK;
        }
    }

    @Override
    public NotificationData createNotification() {
        List<ScanResult2> threats = (List<ScanResult2>) CommandHelper.send(AntivirusRequestKeys.currentUnresolvedThreats).getResult();
        // The same flag chooses the title, the text and the action label, so all three are either
        // threat strings or warning strings.
        boolean hasThreats = ThreatUiHelper.hasThreats(threats);
        String title = GuiResources.getString(hasThreats ? StringIds.threatsNotificationTitle : StringIds.warningsNotificationTitle);
        // The number in the text comes from a separate query made through getThreatCount, not from
        // the list fetched above.
        String message = GuiResources.getString(hasThreats ? StringIds.threatsNotificationText : StringIds.warningsNotificationText, getThreatCount());
        NotificationData notification = new NotificationData(title, message, GuiResources.getString(hasThreats ? StringIds.resolveThreatsAction : StringIds.resolveWarningsAction));
        // The count is set to 1 no matter how many threats are listed.
        notification.setCount(1);
        notification.addAction(hasThreats ? StringIds.resolveThreatsAction : StringIds.resolveWarningsAction, getNavigationPath());
        return notification;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModule.ModuleId.ANTIVIRUS, ThreatsFragment.class);
    }
}
