/*
 * Declares the command codes the antivirus UI sends as requests, each built from a name string
 * through the factory variant that fits its shape: no parameters with a typed result, a typed
 * parameter with no result, or a bare name.
 */
package app.antivirus3;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

import app.scan7.ScanReport;

public abstract class AntivirusUiRequestKeys extends CmdCodeFactory {
    /**
     * Takes no parameters and returns the scan UI status as an Integer.
     */
    public static final CmdCodeItem odScanUiStatus = CmdCodeFactory.newCodeNoParams("ODSCAN_GET_UI_STATUS", Integer.class);
    /**
     * Here Boolean is the parameter type, the visibility to set, and no result comes back.
     */
    public static final CmdCodeItem odScanUiProgressVisible = CmdCodeFactory.newCodeNoResult("ODSCAN_SET_UI_PROGRESS_VISIBLE", Boolean.class);
    public static final CmdCodeItem unresolvedScanReport = CmdCodeFactory.newCodeNoParams("ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT", ScanReport.class);
    /**
     * Built from the name alone, with no parameter or result type given.
     */
    public static final CmdCodeItem clearLastReport = CmdCodeFactory.newCode("ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT");
    public static final CmdCodeItem puaEnableNotification = CmdCodeFactory.newCode("PUA_REQUEST_ENABLE_NOTIFICATION");
    public static final CmdCodeItem securityEnhanceDetectionDialog = CmdCodeFactory.newCode("SHOW_SECURITY_ENHANCE_DETECTION_DIALOG");
}
