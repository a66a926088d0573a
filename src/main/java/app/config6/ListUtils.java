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
     * Splits the list into consecutive chunks of chunkSize items, with the remainder last: 5
     * items with chunkSize=2 give [2,2,1]. With chunkSize below 1 the counter never matches, so
     * everything lands in one chunk.
     */
    public static List partition(List list, int chunkSize) {
        LinkedList chunks = new LinkedList();
        LinkedList chunk = new LinkedList();
        Iterator it = list.iterator();
        int count = 0;
        while (it.hasNext()) {
            chunk.add(it.next());
            count++;
            if (count == chunkSize) {
                chunks.add(chunk);
                chunk = new LinkedList();
                count = 0;
            }
        }
        // Keeps the short tail chunk. Empty input yields an empty outer list.
        if (chunk.size() > 0) {
            chunks.add(chunk);
        }
        return chunks;
    }
}
