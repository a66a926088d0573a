/*
 * List element that carries one string and a position index, serialized through a PropertiesHolder
 * under the property name "value". Only the string is written and read, so after read the index
 * keeps whatever it held before until setIndex changes it. Equality and hashing use both the index
 * and the string.
 */
package com.quanorix.framework.settings;

import com.quanorix.framework.proguard.NotShrinkable;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

@SuppressWarnings("unused")
public class SerializableStringListItem implements ISerializableListItem
{
    public String m_value;
    public int m_index;
    
    /**
     * Leaves the value null and the index 0; read fills in the value later.
     */
    @NotShrinkable
    public SerializableStringListItem()
    {
        
    }
    
    public SerializableStringListItem(String value)
    {
        m_value = value;
    }
    
    public String getValue()
    {
        return m_value;
    }

    @Override
    public int getIndex()
    {
        return m_index;
    }

    @Override
    public void setIndex(int index)
    {
        m_index = index;
    }

    @Override
    public void read(IPropertiesReader propertiesReader)
    {
        PropertiesHolder ph = propertiesReader.getPropertiesHolder();
        m_value = ph.getString("value");
    }

    @Override
    public void write(IPropertiesWriter propertiesWriter)
    {
        PropertiesHolder ph = new PropertiesHolder();
        ph.setString("value", m_value);
        propertiesWriter.setPropertiesHolder(ph);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }
        
        if(!(obj instanceof SerializableStringListItem))
        {
            return false;
        }
        
        if(obj == this)
        {
            return true;
        }
        
        String otherValue = ((SerializableStringListItem) obj).getValue();
        // Two null values count as equal. Because the type check is instanceof, an instance of a
        // subclass can also compare equal.
        return getIndex() == ((SerializableStringListItem) obj).getIndex() && (getValue() == null ? otherValue == null : getValue().equals(otherValue));
    }

    @Override
    public int hashCode()
    {
        // Matches equals; for example, index 2 with a null value gives 31 * 2 + 0 = 62.
        return 31 * getIndex() + (getValue() == null ? 0 : getValue().hashCode());
    }
}
