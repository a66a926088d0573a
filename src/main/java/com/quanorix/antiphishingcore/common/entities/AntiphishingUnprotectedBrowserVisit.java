/*
 * Records one visit as a package name plus a long time and stores it as a serializable list item
 * under the keys "package" and "time". The list index lives only in memory, since read and write
 * skip m_index.
 */
package com.quanorix.antiphishingcore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class AntiphishingUnprotectedBrowserVisit implements ISerializableListItem {

    public String getPackageName() {
        return m_packageName;
    }

    public long getTime() {
        return m_time;
    }

    public void setPackageName(String packageName) {
        this.m_packageName = packageName;
    }

    public void setTime(long time) {
        this.m_time = time;
    }

    public AntiphishingUnprotectedBrowserVisit() {
    }

    public String m_packageName;
    public long m_time;

    public int m_index;

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder props = reader.getPropertiesHolder();
        m_packageName = props.getString("package");
        m_time = props.getLong("time");
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder props = new PropertiesHolder();
        props.setString("package", m_packageName);
        props.setLong("time", m_time);
        writer.setPropertiesHolder(props);
    }
}
