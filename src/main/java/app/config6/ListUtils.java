package app.config6;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ListUtils {
    /**
     * Null and a zero-size list both count as empty.
     */
    public static boolean isEmpty(List list) {
        if (list == null) {
            return true;
        }
        if (list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Splits the list into consecutive chunks of i items, with the remainder last: 5 items with
     * i=2 give [2,2,1]. With i below 1 the counter never matches, so everything lands in one
     * chunk.
     */
    public static List partition(List list, int i) {
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        Iterator it = list.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            linkedList2.add(it.next());
            i2++;
            if (i2 == i) {
                linkedList.add(linkedList2);
                linkedList2 = new LinkedList();
                i2 = 0;
            }
        }
        // Keeps the short tail chunk. Empty input yields an empty outer list.
        if (linkedList2.size() > 0) {
            linkedList.add(linkedList2);
        }
        return linkedList;
    }
}
