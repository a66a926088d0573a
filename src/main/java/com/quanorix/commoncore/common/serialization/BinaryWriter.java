package com.quanorix.commoncore.common.serialization;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.xml.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * This class implements binary saving of <code>ISerializable</code> objects into a byte array.<br>
 * It line up items (such as <code>int</code>, <code>string</code>, etc.) to their id's.<br>
 * For each item are stored id (4 bytes), size (4 bytes) and data.
 *
 */
public class BinaryWriter implements IWriter {
    /**
     * Holds a flat record stream: each record is a 4-byte id, a 4-byte size and then size bytes of
     * data.
     */
    public ByteArrayOutputStream m_outStream;

    /**
     * Ids already written at this level, used only to log duplicates.
     */
    public Set<Integer> m_storedIds;

    /**
     * Creates <code>BinaryWriter</code>
     */
    public BinaryWriter() {
        m_outStream = new ByteArrayOutputStream();
        m_storedIds = new HashSet<Integer>();
    }


    /**
     * Gets the result data.
     * @return Result data.
     */
    public byte[] getBytes() {
        return m_outStream.toByteArray();
    }

    @Override
    public void writeInt(int id, int value) {
        writeId(id);

        // The size header comes before the value, so an int or boolean record takes 12 bytes in
        // total.
        writeInt(4);
        writeInt(value);
    }

    @Override
    public void writeBoolean(int id, boolean value) {
        writeId(id);

        writeInt(4);
        writeInt(value ? 1 : 0);
    }

    @Override
    public void writeBooleanArray(int id, Boolean[] value) {
        writeId(id);

        // The size counts the elements only, so 3 elements give 12. A null element is stored as
        // -1, which keeps it distinct from false (0) and true (1).
        writeInt(value.length * 4); // 4 byte per item
        for (int i = 0; i < value.length; i++) {
            if (value[i] == null) {
                writeInt(-1);
            } else {
                writeInt(value[i] ? 1 : 0);
            }

        }
    }

    @Override
    public void writeIntArray(int id, int[] value) {
        writeId(id);

        writeInt(value.length * 4);
        for (int i = 0; i < value.length; i++) {
            writeInt(value[i]);
        }
    }

    @Override
    public void writeString(int id, String string) {
        writeId(id);

        byte[] stringByteArray = null;
        // A null string is written with size 0 and no data, so it reads back as an empty string.
        int count = 0;
        if (string != null) {
            // Uses the platform default charset, the same default BinaryReader.readString decodes
            // with.
            stringByteArray = string.getBytes();
            count = stringByteArray.length;
        }
        writeInt(count);
        writeData(stringByteArray);
    }

    @Override
    public void writeByteArray(int id, byte[] byteArray) {
        writeId(id);

        writeInt(byteArray.length);
        writeData(byteArray);
    }


    @Override
    public void writeDouble(int id, double value) {
        writeId(id);

        writeInt(8);
        writeDouble(value);
    }

    @Override
    public void writeLong(int id, long value) {
        writeId(id);

        writeInt(8);
        writeLong(value);
    }

    @Override
    public void writeObject(int id, ISerializable value) {
        // serialize object
        BinaryWriter writer = new BinaryWriter();
        // The nested writer keeps its own id set, so ids inside the object never clash with ids at
        // this level. A null value leaves it empty, giving a size of 0.
        if (value != null) {
            value.write(writer);
        }
        // Serializing into a separate writer first means the length is known before the header is
        // written.
        byte[] data = writer.getBytes();

        // and store serialized object
        writeId(id);
        writeInt(data.length);
        writeData(data);
    }


    @Override
    public void writeSerializableItem(int id, ISerializableItem item) {
        String stringItem = XmlSerializer.serializeItem(item);
        writeString(id, stringItem);
    }


    /**
     * Checks if ID wasn't already used. Then writes new ID into the stream.
     * @param id - new ID to be written
     */
    public final void writeId(int id) {
        // A duplicate is only logged and is still written. BinaryReader.findId returns the first
        // record with an id, so the later one is never read.
        if (m_storedIds.contains(id)) {
            Logger.error(BinaryWriter.class, "Item with this id is already stored");
        }
        m_storedIds.add(id);
        writeInt(id);

    }
    /**
     * Writes int.
     * @param value
     *            int value to write.
     */
    public final void writeInt(int value) {
        byte[] intByteArray = intToArray(value);
        m_outStream.write(intByteArray, 0, intByteArray.length);
    }

    /**
     * Writes long.
     * @param value
     *            long value to write.
     */
    public final void writeLong(long value) {
        byte[] longByteArray = longToArray(value);
        m_outStream.write(longByteArray, 0, longByteArray.length);
    }

    /**
     * Writes double.
     * @param value
     *            double value to write.
     */
    public final void writeDouble(double value) {
        byte[] doubleByteArray = doubleToArray(value);
        m_outStream.write(doubleByteArray, 0, doubleByteArray.length);
    }

    /**
    * Writes data.
    * @param data
    *            The data to be written
    */
    public final void writeData(byte[] data) {
        if (data != null) {
           m_outStream.write(data, 0, data.length);
        }
    }

    /**
     * Translates int to byte array.
     * @param x
     *            integer value.
     * @return byte[] array of bytes.
     */
    public static byte[] intToArray(int x) {
        // ByteBuffer.allocate defaults to big-endian, the order BinaryReader's ByteBuffer reads
        // with. For example, 1 becomes 00 00 00 01.
        return ByteBuffer.allocate(4).putInt(x).array();
    }

    /**
     * Translates long to byte array.
     * @param x
     *            long value.
     * @return byte[] array of bytes.
     */
    public static byte[] longToArray(long x) {
        // Big-endian, 8 bytes, matching BinaryReader.readLong.
        return ByteBuffer.allocate(8).putLong(x).array();
    }

    /**
     * Translates double to byte array.
     * @param x
     *            double value.
     * @return byte[] array of bytes.
     */
    public static byte[] doubleToArray(double x) {
        // Big-endian IEEE 754 bits, 8 bytes, matching BinaryReader.readDouble.
        return ByteBuffer.allocate(8).putDouble(x).array();
    }
}
