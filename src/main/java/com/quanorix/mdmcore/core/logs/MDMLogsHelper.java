/*
 * Maps a scan log type to the scanner id written into scan logs.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;

public class MDMLogsHelper {

    public static int getScannerType(ScanLogItem.LogType logType) {
        // Any type other than FIRST_SCAN and ON_ACCESS keeps the on-demand id. A null type throws
        // NullPointerException at the switch.
        int type = TranslatorConstants.ON_DEMAND_SCAN_SCANNER_ID;
        switch (logType) {
            case FIRST_SCAN:
                type = TranslatorConstants.FIRST_SCAN_SCANNER_ID;
                break;
            case ON_ACCESS:
                type = TranslatorConstants.REALTIME_SCANNER_ID;
                break;
        }
        return type;
    }
}
