package app.antivirus3;

import messaging.KeyFactory2;
import messaging.Producer;

import app.scan7.ScanReport;

/**
 * Query keys carry a result type, command keys a payload type, and action and trigger keys carry
 * neither.
 */
public abstract class AntivirusUiRequestKeys extends KeyFactory2 {
    public static final Producer odScanUiStatus = KeyFactory2.query("ODSCAN_GET_UI_STATUS", Integer.class);
    /**
     * The Boolean payload is the wanted visibility. There is no matching query key here to read it
     * back.
     */
    public static final Producer odScanUiProgressVisible = KeyFactory2.command("ODSCAN_SET_UI_PROGRESS_VISIBLE", Boolean.class);
    public static final Producer unresolvedScanReport = KeyFactory2.query("ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT", ScanReport.class);
    public static final Producer clearLastReport = KeyFactory2.action("ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT");
    public static final Producer puaEnableNotification = KeyFactory2.trigger("PUA_REQUEST_ENABLE_NOTIFICATION");
    public static final Producer securityEnhanceDetectionDialog = KeyFactory2.trigger("SHOW_SECURITY_ENHANCE_DETECTION_DIALOG");
}
