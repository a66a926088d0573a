package com.quanorix.commoncore.common.serialization;

import com.quanorix.utilities.serializable.ISerializableItem;

/**
 * Interface for reading data from specific format.
 * 
 */
public interface IReader {

    /**
     * Checks specific id in ISerializable object.
     * @param id
     *            an id
     * @return true if object contains specific id
     */
    public boolean containsId(int id);

    /**
     * Reads boolean from ISerializable object.
     * @param id
     *            and id
     * @return read boolean value from specified id.
     */
    public boolean readBoolean(int id);

    /**
     * Reads byte array from ISerializable object.
     * @param id
     *            an id
     * @return read byte array from specified id.
     */
    public byte[] readByteArray(int id);

    /**
     * Reads double from ISerializable object.
     * @param id
     *            an id
     * @return double value from specific id.
     */
    public double readDouble(int id);

    /**
     * Reads integer from ISerializable object
     * @param id
     *            an id
     * @return int value read from ISerializable object.
     */
    public int readInt(int id);

    /**
     * Reads long from ISerializable object
     * @param id
     *            an id
     * @return long value read from ISerializable object.
     */
    public long readLong(int id);

    /**
     * Reads object by id to ISerializable object.
     * @param <T>
     *            Extends ISerializable object
     * @param id
     *            An id
     * @param format
     *            Format of read object.
     * @return Read object by specific id.
     */
    public <T extends ISerializable> T readObject(int id, Class<T> format);

    /**
     * Read object by read ISerializable object.
     * @param id
     *            an id
     * @param serializedObject
     *            Read object
     */
    public void readObject(int id, ISerializable serializedObject);

    /**
     * Reads serializable item stored in specific id.
     * @param id an id
     * @param format
     *            Class of read item
     * @return Read item, or <code>null</code> if no data is stored.
     */
    public <T extends ISerializableItem> T readSerializableItem(int id, Class<T> format);

    /**
     * Read string object from ISerializable object.
     * @param id
     *            an id
     * @return String stored in specific id.
     */
    public String readString(int id);

}
