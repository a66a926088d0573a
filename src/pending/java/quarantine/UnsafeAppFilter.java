/*
 * Filters scan results, returning a new list, in the same order, without the entries whose threat
 * type is APP_UNSAFE; a null input gives null.
 */
package quarantine;

import app.scan7.ScanResult2;
import app.scan7.ThreatName;

import java.util.LinkedList;
import java.util.List;

public abstract class UnsafeAppFilter {
    public static List removeUnsafe(List list) {
        if (list != null) {
            // A new list is built, so the caller's list is left unchanged.
            LinkedList linkedList = new LinkedList();
            for (ScanResult2 scanResult : (List<ScanResult2>) list) {
                if (!isUnsafe(scanResult)) {
                    linkedList.add(scanResult);
                }
            }
            return linkedList;
        }
        return null;
    }

    public static boolean isUnsafe(ScanResult2 scanResult) {
        // Compares the enum by identity, so only the exact APP_UNSAFE type is removed.
        return scanResult.getThreatName().getType() == ThreatName.ThreatType.APP_UNSAFE;
    }
}
