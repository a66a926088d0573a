package com.quanorix.commoncore.common.serialization;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Serializable list of strings.
 */
public class StringList extends LinkedList<String> implements ISerializable {

    /**
     * Default constructor.
     */
    public StringList() {
    }

    /**
     * Constructor from string collection.
     * @param collection StringList to copy in this one.
     */
    public StringList(Collection<? extends String> collection) {
        super(collection);
    }

    /**
     * Creates list of serializable strings with items contained in the list.
     * @param list List of items
     * @return StringList instance with all items contained in the <code>list</code>.
     */
    public static StringList createFrom(List<String> list) {
        // Returns the same instance, not a copy.
        if (list instanceof StringList) {
            return (StringList) list;
        }

        return new StringList(list);
    }

    @Override
    public void write(IWriter writer) {
        int size = this.size();
        // Id 0 holds the count and the strings take ids 1 to size.
        writer.writeInt(0, size);

        int id = 0;
        for (String item : this) {
            id++;
            // A null string is stored with size 0 and reads back as an empty string.
            writer.writeString(id, item);
        }
    }

    @Override
    public void read(IReader reader) {
        int size = reader.readInt(0);
        for (int id = 0; id < size; id++) {
            String item = reader.readString(id + 1);
            // Strings are appended to any existing contents.
            this.add(item);
        }
    }

}
