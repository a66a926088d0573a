/*
 * Records one package name with a long time and persists it as a serializable list item whose
 * property keys are the literal field names "m_packageName" and "m_time". The in-memory list index
 * is neither saved nor restored.
 */
package com.quanorix.antiphishingcore.common.entities;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class BrowserToastHistory implements ISerializableListItem {

    public int m_index;
    public long m_time;

    public long getTime() {
        return m_time;
    }

    public String getPackageName() {
        return m_packageName;
    }

    public String m_packageName;

    public void setTime(long time) {
        this.m_time = time;
    }

    public void setPackageName(String packageName) {
        this.m_packageName = packageName;
    }

    public BrowserToastHistory() {
    }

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
        m_packageName = props.getString("m_packageName");
        m_time = props.getLong("m_time");
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder props = new PropertiesHolder();
        props.setString("m_packageName", m_packageName);
        props.setLong("m_time", m_time);
        writer.setPropertiesHolder(props);
    }
}
