/*
 * Names five scan reasons; allReasons returns a new array of them in declaration order on each
 * call.
 */
package app.scan7;

public enum ScanReason {

    BY_USER,
    EXTERNAL_MEDIA_UNMOUNTED,
    CHARGER_SCAN_CHARGER_DISCONNECTED,
    CHARGER_SCAN_ANOTHER_SCAN_STARTING,
    LONG_SCAN;

    public static ScanReason[] allReasons() {
        return new ScanReason[]{BY_USER, EXTERNAL_MEDIA_UNMOUNTED, CHARGER_SCAN_CHARGER_DISCONNECTED, CHARGER_SCAN_ANOTHER_SCAN_STARTING, LONG_SCAN};
    }

}
