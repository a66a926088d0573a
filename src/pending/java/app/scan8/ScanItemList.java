/*
 * Linked list of scan items that persists itself: it writes the count, then each element under its
 * own id. Reading appends ScanItem objects to whatever the list already holds.
 */
package app.scan8;

import java.util.Iterator;
import java.util.LinkedList;

import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;

public class ScanItemList extends LinkedList implements Persistable {
    @Override
    public void writeTo(Writer2 w) {
        // item count at id 0, items follow at ids 1..size
        w.writeInt(0, this.size());
        int i = 0;
        // Pre-increment starts element ids at 1, keeping them clear of the count at id 0; three
        // items use ids 1, 2 and 3.
        for(Iterator it = this.iterator(); it.hasNext(); w.writeObject(++i, (Persistable)it.next())) {
        }
    }

    @Override
    public void readFrom(Reader2 r) {
        int size = r.readInt(0);
        int i = 0;
        while(i < size) {
            this.add(r.readObject(++i, ScanItem.class));
        }
    }
}
