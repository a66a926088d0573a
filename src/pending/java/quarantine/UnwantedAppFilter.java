/*
 * Filters scan results, returning a new list, in the same order, without the entries whose threat
 * type is APP_UNWNT; a null input gives null.
 */
package quarantine;

import app.scan7.ScanResult2;
import app.scan7.ThreatName;

import java.util.LinkedList;
import java.util.List;

public abstract class UnwantedAppFilter {
    public static List removeUnwanted(List list) {
        if (list != null) {
            // Results are copied into a new list, so the input list is not modified.
            LinkedList linkedList = new LinkedList();
            for (ScanResult2 scanResult : (List<ScanResult2>) list) {
                if (!isUnwanted(scanResult)) {
                    linkedList.add(scanResult);
                }
            }
            return linkedList;
        }
        return null;
    }

    public static boolean isUnwanted(ScanResult2 scanResult) {
        // Only the APP_UNWNT type matches; every other threat type stays in the list.
        return scanResult.getThreatName().getType() == ThreatName.ThreatType.APP_UNWNT;
    }
}
