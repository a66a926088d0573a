/*
 * Holds one package's count of checked pages and persists it as a serializable list item under the
 * property keys "packageName" and "count". The list index is kept in memory only, because read and
 * write never touch m_index.
 */
package com.quanorix.antiphishingcore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class AntiphishingHistoryEntity implements ISerializableListItem {
    public String m_packageName;
    public int m_index = 0;
    public int m_checkedPagesCount = 0;

    public int getCheckedPagesCount() {
        return m_checkedPagesCount;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    public String getPackageName() {
        return m_packageName;
    }

    /**
     * Resets to zero instead of letting the count wrap. At Integer.MAX_VALUE, or when the count is
     * already negative, it becomes 0, so 3 becomes 4 but 2147483647 becomes 0.
     */
    public void incrementCheckedPagesCount() {
        if (m_checkedPagesCount < 0 || m_checkedPagesCount == Integer.MAX_VALUE) {
            //overflow check
            m_checkedPagesCount = 0;
        } else {
            m_checkedPagesCount++;
        }
    }

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder properties = reader.getPropertiesHolder();
        m_packageName = properties.getString("packageName");
        m_checkedPagesCount = properties.getInt("count");
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        // Builds a fresh holder on each call, and these key strings must match those in read for
        // stored data to load back.
        PropertiesHolder properties = new PropertiesHolder();
        properties.setString("packageName", m_packageName);
        properties.setInt("count", m_checkedPagesCount);
        writer.setPropertiesHolder(properties);
    }

    public AntiphishingHistoryEntity() {
    }

    public AntiphishingHistoryEntity(String packageName) {
        this.m_packageName = packageName;
    }
}
