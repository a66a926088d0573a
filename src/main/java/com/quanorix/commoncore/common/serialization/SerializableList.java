package com.quanorix.commoncore.common.serialization;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * List of ISerializable objects which is serializable by ISerializable interface.
 * @param <T>
 *            Only ISerializable can be stored into this list.
 *           
 */
public class SerializableList<T extends ISerializable> extends LinkedList<T> implements ISerializable {

    /**
     * A new instance is created for each element on read, so this class needs an accessible
     * no-argument constructor.
     */
    public final Class<T> m_class;

    /**
     * Default constructor creates empty list to which can be only added ISerializable object.
     * @param clazz
     *            ISerializable object
     */
    public SerializableList(Class<T> clazz) {
        m_class = clazz;
    }

    /**
     * Constructor creates list with ISerializable items.
     * @param clazz
     *            Class of ISerializable object
     * @param collection
     *            Another collection of same ISerializable objects
     */
    public SerializableList(Class<T> clazz, Collection<? extends T> collection) {
        super(collection);
        m_class = clazz;
    }

    /**
     * Creates list of serializable items with items contained in the list.
     * @param <T>
     *            Serializable item
     * @param list
     *            List of items
     * @param clazz
     *            Class of serializable items
     * @return New SerializableList instance with all items contained in the <code>list</code>.
     */
    public static <T extends ISerializable> SerializableList<T> createFrom(List<T> list, Class<T> clazz) {
        if (list instanceof SerializableList) {
            // Returns the same instance rather than a copy, and clazz is ignored in that case.
            return (SerializableList<T>) list;
        } else {
            return new SerializableList<T>(clazz, list);
        }
    }

    @Override
    public void write(IWriter writer) {
        int size = this.size();
        // Id 0 holds the element count and the elements take ids 1 to size. read relies on the
        // same layout.
        writer.writeInt(0, size);

        int id = 0;
        for (T item : this) {
            id++;
            // A null element is stored with size 0 and reads back as null.
            writer.writeObject(id, item);
        }
    }

    @Override
    public void read(IReader reader) {
        // Elements are appended, so existing contents are kept. A missing id throws
        // IllegalStateException.
        int size = reader.readInt(0);
        for (int id = 0; id < size; id++) {
            T item = reader.readObject(id + 1, m_class);
            this.add(item);
        }
    }

}
