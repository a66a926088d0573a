/*
 * Ordered key/value list modelling a plist dict. The add methods wrap Java values in
 * MdmMessageSimpleObject leaves of the matching type, append them and return this for chaining.
 * The get methods find the key through getObject and then check the value's class or type. A value
 * of the wrong kind gives null or false rather than an exception, with a warning where the class
 * is wrong. Element order is what readDict fills and what MdmMessageXmlBuilder writes.
 */
package com.quanorix.mdmcore.core.entities.xml;

import android.util.Base64;

import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject.MdmSimpleObjectType;

import java.util.ArrayList;
import java.util.List;

public class MdmMessageObjectDict implements MdmMessageObject
{
    /**
     * Kept as a list rather than a map, so duplicate keys survive a parse and rebuild in their
     * original order.
     */
    public List<Element> m_elements = new ArrayList<Element>();

    // Keys of elements may duplicate, so we must preserve elements order
    public static class Element
    {
        public final String m_key;
        public final MdmMessageObject m_value;

        public Element(String key, MdmMessageObject value)
        {
            m_key = key;
            m_value = value;
        }

        public String getKey()
        {
            return m_key;
        }

        public MdmMessageObject getValue()
        {
            return m_value;
        }

    }

    public MdmMessageObjectDict()
    {}

    public MdmMessageObjectDict addBase64Data(String key, byte[] data)
    {
        // Base64.DEFAULT wraps the output with line breaks; they go into the data tag as they are,
        // and Base64.decode in getData accepts them.
        String dataStr = new String(Base64.encode(data, Base64.DEFAULT));
        m_elements.add(new Element(key, new MdmMessageSimpleObject(MdmSimpleObjectType.DATA, dataStr)));

        return this;
    }

    public MdmMessageObjectDict addBooleanProperty(String key, boolean value)
    {
        MdmSimpleObjectType type = value ? MdmSimpleObjectType.TRUE : MdmSimpleObjectType.FALSE;
        // A boolean lives in the tag type, not in the text, so the value is empty and the builder
        // writes an empty true or false element.
        m_elements.add(new Element(key, new MdmMessageSimpleObject(type, "")));

        return this;
    }

    public MdmMessageObjectDict addFloatProperty(String key, float value)
    {
        m_elements.add(new Element(key, new MdmMessageSimpleObject(MdmSimpleObjectType.REAL, String.valueOf(value))));

        return this;
    }

    public MdmMessageObjectDict addIntegerProperty(String key, int value)
    {
        // Stored as INTEGER text, so getInteger reads it back as a Long; 7 is stored as "7".
        m_elements.add(new Element(key, new MdmMessageSimpleObject(MdmSimpleObjectType.INTEGER, String.valueOf(value))));

        return this;
    }

    public MdmMessageObjectDict addLongProperty(String key, long value)
    {
        // Uses the same INTEGER tag as addIntegerProperty, because the enum has no separate long
        // type.
        m_elements.add(new Element(key, new MdmMessageSimpleObject(MdmSimpleObjectType.INTEGER, String.valueOf(value))));

        return this;
    }

    public MdmMessageObjectDict addObject(String key, MdmMessageObject obj)
    {
        m_elements.add(new Element(key, obj));

        return this;
    }

    public MdmMessageObjectDict addStringProperty(String key, String value)
    {
        m_elements.add(new Element(key, new MdmMessageSimpleObject(MdmSimpleObjectType.STRING, value)));

        return this;
    }

    public MdmMessageObjectArray getArray(String key)
    {
        MdmMessageObjectArray array = null;
        MdmMessageObject obj = getObject(key);

        if (obj != null)
        {
            if (obj instanceof MdmMessageObjectArray)
                array = (MdmMessageObjectArray)obj;
            else
                Logger.warning(MdmMessageObjectDict.class, "getArray() - expected array object for key ", key);
        }

        return array;
    }

    public boolean getBoolean(String key)
    {
        // True only when the first element under the key is a TRUE leaf; a missing key, a FALSE
        // leaf or any other value gives false, so absence and false look the same.
        return getSimpleObject(key, MdmSimpleObjectType.TRUE) != null;
    }

    public byte[] getData(String key)
    {
        byte[] data = null;
        MdmMessageSimpleObject simpleObject = getSimpleObject(key, MdmSimpleObjectType.DATA);

        if (simpleObject != null)
        {
            data = Base64.decode(simpleObject.getValue(), Base64.DEFAULT);
        }

        return data;
    }

    public MdmMessageObjectDict getDictionary(String key)
    {
        MdmMessageObjectDict dict = null;
        MdmMessageObject obj = getObject(key);

        if (obj != null)
        {
            if (obj instanceof MdmMessageObjectDict)
                dict = (MdmMessageObjectDict)obj;
            else
                Logger.warning(MdmMessageObjectDict.class, "getDictionary() - expected dictionary object for key ", key);
        }

        return dict;
    }

    public List<Element> getElements()
    {
        return m_elements;
    }

    public Long getInteger(String key)
    {
        Long value = null;
        MdmMessageSimpleObject simpleObject = getSimpleObject(key, MdmSimpleObjectType.INTEGER);

        if (simpleObject != null)
        {
            // Long.valueOf throws NumberFormatException for text that is not a decimal long, such
            // as "1.5" or "".
            value = Long.valueOf(simpleObject.getValue());
        }

        return value;
    }

    public MdmMessageObject getObject(String key)
    {
        MdmMessageObject object = null;

        // The linear scan stops at the first match, so with duplicate keys only the earliest value
        // can be reached here, while getElements still returns every element.
        for (Element element : m_elements)
        {
            if (element.getKey().equals(key))
            {
                object = element.getValue();
                break;
            }
        }

        return object;
    }

    public final MdmMessageSimpleObject getSimpleObject(String key, MdmSimpleObjectType type)
    {
        MdmMessageSimpleObject simpleObject = null;
        MdmMessageObject obj = getObject(key);

        if (obj != null)
        {
            if (obj instanceof MdmMessageSimpleObject)
            {
                MdmMessageSimpleObject tmp = (MdmMessageSimpleObject)obj;

                // A simple value of another type, such as a FALSE leaf requested as TRUE, gives
                // null without a warning.
                if (tmp.getType() == type)
                {
                    simpleObject = tmp;
                }
            } else
                Logger.warning(MdmMessageObjectDict.class, "getSimpleObject() - expected simple object for key ", key);
        }

        return simpleObject;
    }

    /**
     * Returns the text unescaped, as added or as the pull parser read it.
     */
    public String getString(String key)
    {
        String str = null;
        MdmMessageSimpleObject simpleObject = getSimpleObject(key, MdmSimpleObjectType.STRING);

        if (simpleObject != null)
            str = simpleObject.getValue();

        return str;
    }

}
