/*
 * Selects ApplicationRecord items whose flags contain every bit of requiredMask and none of
 * excludedMask, and copies the matches into a new LinkedList. A null collection yields an empty
 * list. For example, required 2 and excluded 4 accept flags 3 but reject 6.
 */
package app.shared2;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import app.guard.ApplicationRecord;

public abstract class ItemFlagFilter {
    public static List<ApplicationRecord> filterByMask(Collection<ApplicationRecord> collection, int requiredMask, int excludedMask) {
        LinkedList linkedList = new LinkedList();
        if (collection != null) {
            for (ApplicationRecord applicationRecord : collection) {
                if ((applicationRecord.getFlags() & requiredMask) == requiredMask && (applicationRecord.getFlags() & excludedMask) == 0) {
                    linkedList.add(applicationRecord);
                }
            }
        }
        return linkedList;
    }
}
