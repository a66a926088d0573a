/*
 * Writes typed values tagged with integer field ids; it is the counterpart of Reader2.
 */
package binary.io;

public interface Writer2 {
    void writeString(int id, String value);

    void writeBoolean(int id, boolean value);

    void writeInt(int id, int value);

    void writeBytes(int id, byte[] value);

    void writeLong(int id, long value);

    void writeObject(int id, Persistable value);
}
