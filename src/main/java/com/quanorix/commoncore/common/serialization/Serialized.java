package com.quanorix.commoncore.common.serialization;

import android.content.Intent;

/**
 * Class that is used to hold serialized object.
 * 
 * @param <T>
 *            Object type
 */
public final class Serialized<T extends ISerializable> {
    /**
     * Not copied: the array passed in, or the one produced by the writer, is the array returned by
     * getData and put into intents.
     */
    public final byte[] m_data;

    /**
     * Creates serialized object from provided object.
     * @param object
     *            Provided object
     */
    public Serialized(T object) {
        BinaryWriter serializer = new BinaryWriter();
        // object must not be null. Its write runs once, here.
        object.write(serializer);
        m_data = serializer.getBytes();
    }

    /**
     * Creates serialized object from provided data.
     * @param data
     *            Serialized object data
     */
    public Serialized(byte[] data) {
        m_data = data;
    }

    /**
     * Gets serialized data of object.
     * @return Serialized data of object
     */
    public byte[] getData() {
        return m_data;
    }

    /**
     * Initializes object with data.
     * @param object
     *            Object to init
     * @return Initialized object
     */
    public ISerializable initObject(ISerializable object) {
        // A fresh reader starts at offset 0 on each call, so the same data can initialize several
        // objects.
        object.read(new BinaryReader(m_data));
        return object;
    }

    /**
     * Appends data into specified <code>intent</code>.
     * @param intent
     *            Intent to write to, use <code>null</code> to create new intent
     * @param key
     *            Key used to save data
     * @return Intent containing serialized data at specified <code>key</code>
     */
    public Intent toIntentExtra(Intent intent, String key) {
        Intent targetIntent = intent;
        // A null intent is replaced by a new one, so the result is never null.
        if (targetIntent == null) {
            targetIntent = new Intent();
        }

        targetIntent.putExtra(key, m_data);
        return targetIntent;
    }

    /**
     * Tries to load <code>Serialized</code> object from intent.
     * @param intent
     *            Intent to read from
     * @param key
     *            Key used t oextract data
     * @return Deserialized object or <code>null</code> if data couldn't be extracted from intent.
     */
    public static Serialized<?> fromIntentExtra(Intent intent, String key) {
        if (intent != null) {
            // A missing key gives null data, and this method then returns null.
            byte[] data = intent.getByteArrayExtra(key);
            if (data != null) {
                // The element type is unknown here. The caller picks it by passing an object to
                // initObject.
                return new Serialized(data);
            }
        }

        return null;
    }

}
