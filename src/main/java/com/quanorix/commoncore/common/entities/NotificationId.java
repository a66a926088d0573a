/*
 * Identifies a notification by integer type plus optional owner and data strings, with a list
 * index. The same three values travel through an Android Bundle (constructor and getBundle) and a
 * PropertiesHolder (read and write) under the keys "type_id", "owner" and "data"; null strings are
 * omitted from both, and absent keys leave the fields as they were. equals requires equal types
 * and treats owner and data as matching when both are null or both equal.
 */
package com.quanorix.commoncore.common.entities;

import android.os.Bundle;

import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class NotificationId implements ISerializableListItem
{
    public int m_notificationType;
    public String m_owner;
    public String m_data;
    /**
     * List position; not put in the Bundle or the holder and not compared by equals.
     */
    public int m_index;

    public NotificationId()
    {
    }

    public NotificationId(int _notificationType)
    {
        this(_notificationType, null, null);
    }

    public NotificationId(int _notificationType, String _owner, String _data)
    {
        m_data = _data;
        m_owner = _owner;
        m_notificationType = _notificationType;
    }

    public NotificationId(Bundle _bundle)
    {
        // Bundle.getInt returns 0 when "type_id" is absent.
        m_notificationType = _bundle.getInt("type_id");
        if (_bundle.containsKey("data"))
        {
            m_data = _bundle.getString("data");
        }
        if (_bundle.containsKey("owner"))
        {
            m_owner = _bundle.getString("owner");
        }
    }

    @Override
    public boolean equals(Object _other)
    {
        if (_other instanceof NotificationId)
        {
            NotificationId id2 = (NotificationId) _other;
            if (m_notificationType != id2.m_notificationType)
            {
                return false;
            }
            // Entered when either side has data; it then fails unless this side's data is non-null
            // and equal, e.g. null against "x" gives false, "x" against "x" passes.
            if (m_data != null || id2.m_data != null)
            {
                if (m_data == null || !m_data.equals(id2.m_data))
                {
                    return false;
                }
            }
            // Same rule as for data, applied to owner.
            if (m_owner != null || id2.m_owner != null)
            {
                if (m_owner == null || !m_owner.equals(id2.m_owner))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public Bundle getBundle()
    {
        Bundle result = new Bundle();
        result.putInt("type_id", m_notificationType);
        if (m_data != null)
        {
            result.putString("data", m_data);
        }
        if (m_owner != null)
        {
            result.putString("owner", m_owner);
        }
        return result;
    }

    @Override
    public int getIndex()
    {
        return m_index;
    }

    public int getNotificationType()
    {
        return m_notificationType;
    }

    @Override
    public int hashCode()
    {
        // Starts from the type, which equal instances always share.
        int data = m_notificationType;
        if (m_data != null)
        {
            data += m_notificationType;
        }
        if (m_owner != null)
        {
            data += m_owner.hashCode();
        }
        return data;
    }

    @Override
    public void read(IPropertiesReader _holder)
    {
        PropertiesHolder propertiesHolder = _holder.getPropertiesHolder();
        m_notificationType = propertiesHolder.getInt("type_id");
        // Keys are checked first so a missing owner or data leaves the current field, null on a
        // fresh instance.
        if (propertiesHolder.contains("owner"))
        {
            m_owner = propertiesHolder.getString("owner");
        }
        if (propertiesHolder.contains("data"))
        {
            m_data = propertiesHolder.getString("data");
        }
    }

    @Override
    public void setIndex(int _index)
    {
        m_index = _index;
    }

    @Override
    public String toString()
    {
        return StringUtils.format("NotificationId type:%d owner:%s data:%s", m_notificationType, m_owner, m_data);
    }

    @Override
    public void write(IPropertiesWriter _holder)
    {
        PropertiesHolder propertiesHolder = new PropertiesHolder();
        propertiesHolder.setInt("type_id", m_notificationType);
        // Null fields are skipped, so read leaves them untouched when loading this holder.
        if (m_owner != null)
        {
            propertiesHolder.setString("owner", m_owner);
        }
        if (m_data != null)
        {
            propertiesHolder.setString("data", m_data);
        }
        _holder.setPropertiesHolder(propertiesHolder);
    }
}
