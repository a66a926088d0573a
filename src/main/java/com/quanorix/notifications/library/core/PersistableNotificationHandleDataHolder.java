/*
 * Serializable list item that pairs a notification id and a cache timestamp with a map from string
 * keys to NotificationActionID values. write flattens the map, NOTIFICATION_ID and TIMESTAMP into
 * a new PropertiesHolder, stamping the current time if none is set. read walks every stored
 * property back, sending the two named keys to their fields and every other key into the status
 * map.
 */
package com.quanorix.notifications.library.core;

import com.quanorix.notifications.library.enums.NotificationActionID;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

import java.util.HashMap;
import java.util.Map;

public final class PersistableNotificationHandleDataHolder implements ISerializableListItem {
    public int m_index;

    public int m_storedID = 0;
    public HashMap<String, NotificationActionID> m_statusMap = new HashMap<>();
    /**
     * Zero means not yet stamped; write replaces it with the current time, so once set the value
     * survives later writes.
     */
    public long m_cacheTimestamp = 0;

    public long getCacheTimestamp() {
        return m_cacheTimestamp;
    }

    public int getID() {
        return m_storedID;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    public HashMap<String, NotificationActionID> getStatusMap() {
        return m_statusMap;
    }

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder propertiesHolder = reader.getPropertiesHolder();

        for (PropertiesHolder.Entry property : propertiesHolder.getAllProperties()) {
            switch (property.getNodeId()) {
                case "NOTIFICATION_ID":
                    // Property values are cast to String and parsed, so a non-numeric value makes
                    // Integer.valueOf throw NumberFormatException.
                    m_storedID = Integer.valueOf((String)property.getValue());
                    break;
                case "TIMESTAMP":
                    m_cacheTimestamp = Long.valueOf((String)property.getValue());
                    break;
                default:
                    // The parsed number is used as an ordinal into NotificationActionID.values(),
                    // so a number outside that array's range throws
                    // ArrayIndexOutOfBoundsException.
                    m_statusMap.put(property.getNodeId(),
                            NotificationActionID.values()[Integer.valueOf((String)property.getValue())]);
            }
        }
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder propertiesHolder = new PropertiesHolder();

        for (Map.Entry<String, NotificationActionID> pair : m_statusMap.entrySet()) {
            propertiesHolder.setEnum(pair.getKey(), pair.getValue());
        }

        propertiesHolder.setInt("NOTIFICATION_ID", m_storedID);

        if (m_cacheTimestamp == 0) {
            m_cacheTimestamp = System.currentTimeMillis();
        }

        propertiesHolder.setLong("TIMESTAMP", m_cacheTimestamp);

        writer.setPropertiesHolder(propertiesHolder);
    }
}
