package com.quanorix.commongui.gui.common.statepersistence;

import com.quanorix.commoncore.common.serialization.BinaryWriter;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.StringList;
import com.quanorix.utilities.serializable.ISerializableItem;

import java.util.List;

/**
 * Builds the binary state read back by StateReader. Every field is stored under key.ordinal(), so
 * both sides must use the same enum with the same constant order.
 */
public class StateWriter <T extends Enum<?>>
{
    public BinaryWriter m_writer = new BinaryWriter();

    public StateWriter() {}

    public byte[] getBytes()
    {
        return m_writer.getBytes();
    }

    public StateWriter<T> writeBoolean(T key, boolean value)
    {
        m_writer.writeBoolean(key.ordinal(), value);
        return this;
    }

    public StateWriter writeByteArray(T key, byte[] value)
    {
        m_writer.writeByteArray(key.ordinal(), value);
        return this;
    }

    public <E extends Enum<E>> StateWriter writeEnum(T key, E value)
    {
        // Stores the constant's name, so renaming a constant breaks restoring older state. Null is
        // stored as an empty string, which readEnum turns back into null.
        String data = value != null ? value.name() : "";
        writeString(key, data);
        return this;
    }

    /**
     * Writes the given int to the state writer object.
     * 
     * @param key
     * @param value
     * @return
     */
    public StateWriter writeInt(T key, int value)
    {
        m_writer.writeInt(key.ordinal(), value);
        return this;
    }

    public StateWriter writeIntList(T key, List<Integer> list)
    {
        // Integers are stored as decimal strings in a StringList; for example, [3, -7] becomes
        // "3", "-7" and readIntList parses them back. A null element throws NullPointerException
        // on toString.
        StringList stringList = new StringList();
        for (Integer value: list)
        {
            stringList.add(value.toString());
        }
        m_writer.writeObject(key.ordinal(), stringList);
        return this;
    }

    /**
     * Writes the given long to the state writer object.
     * 
     * @param key
     * @param value
     * @return
     */
    public StateWriter writeLong(T key, long value)
    {
        m_writer.writeLong(key.ordinal(), value);
        return this;
    }

    /**
     * Writes the given serializable object to the state writer object under the given key.
     * 
     * @param key
     * @param item
     * @return
     */
    public StateWriter writeSerializable(T key, ISerializable item)
    {
        m_writer.writeObject(key.ordinal(), item);
        return this;
    }

    /**
     * Writes the given serializable item to the state writer object under the given key.
     * 
     * @param key
     * @param item
     * @return
     */
    public StateWriter writeSerializableItem(T key, ISerializableItem item)
    {
        m_writer.writeSerializableItem(key.ordinal(), item);
        return this;
    }

    /**
     * Writes the given string to the state writer object under the given key.
     * 
     * @param key
     * @param value
     * @return
     */
    public StateWriter<T> writeString(T key, String value)
    {
        m_writer.writeString(key.ordinal(), value);
        return this;
    }

    public StateWriter writeStringList(T key, List<String> list)
    {
        StringList stringList = new StringList();
        // Copied into a StringList so the stored object has the type readStringList reads back.
        for (String value: list)
        {
            stringList.add(value);
        }
        m_writer.writeObject(key.ordinal(), stringList);
        return this;
    }
}
