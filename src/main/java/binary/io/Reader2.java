/*
 * Reads typed values by integer field id; hasId lets callers test for an optional field before
 * reading it.
 */
package binary.io;

public interface Reader2 {
    String readString(int id);

    int readInt(int id);

    byte[] readBytes(int id);

    Persistable readObject(int id, Class type);

    long readLong(int id);

    boolean readBoolean(int id);

    void readObjectInto(int id, Persistable target);

    boolean hasId(int id);
}
