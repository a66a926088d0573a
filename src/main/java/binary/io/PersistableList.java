/*
 * A LinkedList of Persistable items that is written as its size under id 0 followed by each
 * element under ids 1 to n. Reading takes the count first, then rebuilds each element as an
 * instance of elementType.
 */
package binary.io;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PersistableList extends LinkedList implements Persistable {
    /**
     * Decides the class of every element created on read; it is not written out, so writer and
     * reader must agree on it.
     */
    public final Class elementType;

    public PersistableList(Class elementType) {
        this.elementType = elementType;
    }

    public PersistableList(Class elementType, Collection items) {
        super(items);
        this.elementType = elementType;
    }

    /**
     * An existing PersistableList is returned as is, keeping its own elementType; any other list
     * is copied.
     */
    public static PersistableList wrap(List items, Class elementType) {
        if (items instanceof PersistableList) {
            return (PersistableList) items;
        }
        return new PersistableList(elementType, items);
    }

    @Override // binary.io.Persistable
    public void writeTo(Writer2 dest) {
        dest.writeInt(0, size());
        int id = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            Persistable item = (Persistable) it.next();
            dest.writeObject(id + 1, item);
            id++;
        }
    }

    @Override // binary.io.Persistable
    public void readFrom(Reader2 source) {
        int size = source.readInt(0);
        for (int i = 0; i < size; i++) {
            // Appends without clearing, so reading into a non-empty list keeps the old elements
            // ahead of the new ones.
            Persistable item = source.readObject(i + 1, this.elementType);
            add(item);
        }
    }
}
