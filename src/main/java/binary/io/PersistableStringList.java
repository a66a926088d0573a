/*
 * A LinkedList of strings, persisted as a count under id 0 and one string per id from 1 to n, read
 * back in the same order.
 */
package binary.io;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class PersistableStringList extends LinkedList implements Persistable {
    public PersistableStringList() {
    }

    public PersistableStringList(Collection items) {
        super(items);
    }

    public static PersistableStringList wrap(List items) {
        if (items instanceof PersistableStringList) {
            return (PersistableStringList) items;
        }
        return new PersistableStringList(items);
    }

    @Override // binary.io.Persistable
    public void writeTo(Writer2 dest) {
        dest.writeInt(0, size());
        int id = 0;
        // Every element must be a String, or writing fails with a ClassCastException partway
        // through the output.
        for (String item : (Iterable<String>) this) {
            // With ByteBufferWriter a null element is stored with length 0 and reads back as an
            // empty string.
            dest.writeString(id + 1, item);
            id++;
        }
    }

    @Override // binary.io.Persistable
    public void readFrom(Reader2 source) {
        int size = source.readInt(0);
        for (int i = 0; i < size; i++) {
            String item = source.readString(i + 1);
            add(item);
        }
    }
}
