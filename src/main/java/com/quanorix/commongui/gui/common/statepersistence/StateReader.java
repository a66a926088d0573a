/*
 * Reads values back from a binary buffer, addressing each one by the ordinal of an enum key. A key
 * written by StateWriter is therefore found only while its enum constant keeps the same position.
 * Every typed read first checks containsKey and returns a fixed default for an absent key: false,
 * 0, null or an empty list.
 */
package com.quanorix.commongui.gui.common.statepersistence;

import com.quanorix.commoncore.common.serialization.BinaryReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.StringList;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.ISerializableItem;

import java.util.LinkedList;

public class StateReader <T extends Enum<?>>
{
    public BinaryReader m_reader = null;

    public StateReader(byte[] data)
    {
        m_reader = new BinaryReader(data);
    }

    /**
     * The key is present when the reader's id lookup for its ordinal gives a non-negative result.
     */
    public boolean containsKey(T key)
    {
        return m_reader.findId(key.ordinal()) > -1;
    }

    public boolean readBoolean(T key)
    {
        return containsKey(key) ? m_reader.readBoolean(key.ordinal()) : false;
    }

    public byte[] readByteArray(T key)
    {
        return containsKey(key) ? m_reader.readByteArray(key.ordinal()) : null;
    }

    /**
     * A null or empty stored name yields null, and StateWriter.writeEnum stores an empty string
     * for a null value, so a null enum round-trips as null. A name that is not a constant of
     * enumClass makes Enum.valueOf throw IllegalArgumentException.
     */
    public <E extends Enum<E>> E readEnum(T key, Class<E> enumClass)
    {
        E e = null;

        String value = readString(key);
        if (!StringUtils.isNullOrEmpty(value))
        {
            e = Enum.valueOf(enumClass, value);
        }

        return e;
    }

    public int readInt(T key)
    {
        return containsKey(key) ? m_reader.readInt(key.ordinal()) : 0;
    }

    /**
     * Int lists are stored as string lists: stored "3" and "17" come back as 3 and 17, and a
     * non-numeric entry makes Integer.parseInt throw NumberFormatException.
     */
    public LinkedList<Integer> readIntList(T key)
    {
        if (containsKey(key))
        {
            LinkedList<String> source = m_reader.readObject(key.ordinal(), StringList.class);

            LinkedList<Integer> result = new LinkedList<Integer>();
            for (String s: source)
            {
                result.add(Integer.parseInt(s));
            }
            return result;
        } else
        {
            return new LinkedList<Integer>();
        }
    }

    public long readLong(T key)
    {
        return containsKey(key) ? m_reader.readLong(key.ordinal()) : 0;
    }

    public <C extends ISerializable> C readSerializable(T key, Class<C> itemClass)
    {
        return containsKey(key) ? m_reader.readObject(key.ordinal(), itemClass) : null;
    }
    
    /**
     * Hands the caller's instance to readObject and returns that same instance, untouched if the
     * key is absent.
     */
    public <C extends ISerializable> C readSerializable(T key, C item)
    {
        if(containsKey(key))
        {
            m_reader.readObject(key.ordinal(),item);
        }
        return item;
    }

    public <C extends ISerializableItem> C readSerializableItem(T key, Class<C> itemClass)
    {
        return containsKey(key) ? m_reader.readSerializableItem(key.ordinal(), itemClass) : null;
    }

    public String readString(T key)
    {
        return containsKey(key) ? m_reader.readString(key.ordinal()) : null;
    }

    public LinkedList<String> readStringList(T key)
    {
        return containsKey(key) ? m_reader.readObject(key.ordinal(), StringList.class) : new LinkedList<String>();
    }
}
