package com.quanorix.commoncore.common.serialization;

import com.quanorix.utilities.serializable.ISerializableItem;

/**
 * Interface for writting data into specific format.
 * 
 */
public interface IWriter {
    /**
     * Writes int to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            integer value to be stored on specific id
     */
    void writeInt(int id, int value);

    /**
     * Writes boolean to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            boolean value to be stored on specific id
     */
    void writeBoolean(int id, boolean value);

    /**
     * Writes boolean array to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            boolean array to be stored on specific id
     */
    void writeBooleanArray(int id, Boolean[] value);

    /**
     * Writes int array to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            array of ints to be stored on specific id
     */
    void writeIntArray(int id, int[] value);

    /**
     * Writes double to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            double value to be stored on specific id
     */
    void writeDouble(int id, double value);

    /**
     * Writes long to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            long value to be stored on specific id
     */
    void writeLong(int id, long value);

    /**
     * Writes string to binary representation of object.
     * @param id
     *            an id
     * @param value
     *            string to be stored on specific id
     */
    void writeString(int id, String value);

    /**
     * Writes byte array to binary representation of object.
     * @param id
     *            an id
     * @param byteArray
     *            byte array
     */
    void writeByteArray(int id, byte[] byteArray);

    /**
     * Writes item to binary representation of object.
     * @param id
     *            an id
     * @param object
     *            the object to store
     */
    void writeObject(int id, ISerializable object);

    /**
     * Store generic object to binary representation.
     * @param id
     *            an id
     * @param seralizableItem
     *            generic object to store
     */
    void writeSerializableItem(int id, ISerializableItem seralizableItem);

}
